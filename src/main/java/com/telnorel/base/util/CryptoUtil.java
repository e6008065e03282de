/*
 * Builds request strings and digests from parameter maps. Both map methods sort the keys in
 * ascending String order: one joins only the values, and the other joins URL-encoded key=value
 * pairs. MD5 turns such a string into a lowercase hex digest, and the Base64 helpers convert
 * strings to and from encoded text using the platform default charset.
 */
package com.telnorel.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CryptoUtil {
    public static String UrlArgMapValuesToSortString(Map<String, String> argMap) {
        Set<String> keySet = argMap.keySet();
        String[] keyAry = (argMap.keySet().toArray(new String[keySet.size()]));
        List<String> keyList = Arrays.asList(keyAry);
        // Arrays.asList is backed by keyAry, so sorting reorders that array in place; the order is
        // case-sensitive, e.g. "Z" sorts before "a".
        Collections.sort(keyList);

        String ret = "";
        for(int i=0; i<keyList.size(); i++){
            String key = keyList.get(i);
            // A null value is appended as the text "null"; for {b:"2", a:"1"} the result is "12",
            // and an empty map gives "".
            ret += argMap.get(key);
        }
        return ret;
    }
    /**
     * 安装前缀升序整形url调用字典生成url调用字符
     * @throws UnsupportedEncodingException
     */
    public static String UrlArgMapToSortString(Map<String, String> argMap) throws UnsupportedEncodingException {
        Set<String> keySet = argMap.keySet();
        String[] keyAry = (argMap.keySet().toArray(new String[keySet.size()]));
        List<String> keyList = Arrays.asList(keyAry);
        Collections.sort(keyList);

        String ret = "";
        for(int i=0; i<keyList.size(); i++){
            String key = keyList.get(i);
            String value = argMap.get(key);
            String encodedValue = "";
            // Values that Util.StringIsNullOrEmpty flags are written as "key=" with nothing after;
            // e.g. {b:"x y", a:"1"} yields "a=1&b=x+y".
            if(!Util.StringIsNullOrEmpty(value)){
                encodedValue = URLEncoder.encode(value,"UTF-8" );
            }
            ret += key + "=" + encodedValue;
            // The separator goes only between pairs, so the string never ends with "&".
            if(i< keyList.size() -1){
                ret += "&";
            }
        }
        return ret;
    }

    /**
     * 对生成的url调用字符串进行MD5加密得出一个加密字符串
     * @param input
     * @return
     */
    public final static String MD5(String input){
        String result="";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that charset
            // for non-ASCII input.
            digest.update(input.getBytes());
            byte[] output = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < output.length; i++) {
                // Masking with 0xFF maps each signed byte to 0-255, and the padding keeps two
                // digits per byte, e.g. 0x0A gives "0a", so a successful digest is 32 characters.
                String h = Integer.toHexString(output[i] & 0xFF);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 对字符串进行Base64编码
     * @param text
     * @return
     */
    public static String encodeBase64(String text){
        // NO_WRAP keeps the whole output on one line with no line breaks.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 对字符串进行Base64解码
     * @param encoded
     * @return
     */
    public static String decodeBase64(String encoded){
        // DEFAULT decoding accepts line breaks, so output from encodeBase64() and wrapped Base64
        // both decode.
        byte[] decoded = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        return new String(decoded, 0, decoded.length);
    }



}
