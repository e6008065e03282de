/*
 * Contract for an account system. It gives the current account info, flags saying which built-in
 * screens are available, and setters for the server and character IDs. It also starts GUI flows
 * for login, bind, registration, password restore and password change, and each flow reports
 * through its own handler.
 */
package com.garreren.gsdk.core.account;

import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;

/**
 * 账号系统提供器
 */
public interface IAccountProvider
{
    AccountInfo GetAccountInfo();

    boolean GuiAvailableLogin();

    boolean GuiAvailableRegist();

    boolean GuiAvailableChangePass();

    boolean GuiAvailableRestorePass();

    void SetServerID(int serverID);

    void SetCharacterID(String characterID);

    void StartLoginWithGUI(ILoginHandler handler);

    void StartBindWithGUI(IBindHandler handler);

    void StartRegistWithGUI(IRegistHandler handler);

    void StartRestorePassWithGUI(IRestorePassHandler handler);

    void StartChangePassWithGUI(IChangePassHandler handler);
}
