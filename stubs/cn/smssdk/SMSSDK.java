package cn.smssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the SMS service's SDK (outside code that can't be had here). getVerificationCode
 * checks the number, makes a code for it (printed, since no phone receives it) and answers through
 * the registered handlers; CheckCode is how the game server stand-in asks the service whether a code
 * is the one it sent.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /**
     * Answers at once on the caller's thread, sending no SMS; the real SDK answers after its
     * request.
     */
    public static void getVerificationCode(String country, String phone) {
        int result = RESULT_ERROR;
        Object data;
        if (!"86".equals(country) || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            data = new Throwable("invalid phone number: +" + country + " " + phone);
        } else {
            String code = String.format("%06d", new Random().nextInt(1000000));
            synchronized (codes) {
                codes.put(phone, code);
            }
            System.out.println("SMSSDK code for " + phone + ": " + code);
            result = RESULT_COMPLETE;
            data = Boolean.TRUE;
        }
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }

    public static boolean CheckCode(String phone, String code) {
        synchronized (codes) {
            return code != null && code.equals(codes.get(phone));
        }
    }
}
