/*
 * Sends registration and login calls through the app's REST loader to the backend from TestServer
 * and checks the parsed replies. A fresh name registers once and a repeat registration is refused.
 * The right password logs in as the same user with an empty mobile number, and a wrong one gets
 * status error and a message.
 */
package com.braveto.swapp;

import static org.junit.Assert.assertEquals;

import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.Query;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.query.QueryReg;
import com.braveto.swapp.utility.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerAccountTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Runs one call through RESTLoader as the screens do and parses the reply. */
    private static UserProfileResult call(WebserviceMethodEnums method, Query query) {
        // Ui.call already asserts a loader code of 1, so a failed transport stops the test before
        // any parsing.
        return JsonUtils.fromJson(Ui.call(method, query), UserProfileResult.class);
    }

    @Test
    public void aNewUserRegistersAndLogsInAndAWrongPasswordIsRefused() throws Exception {
        // The backend is shared by every test class in the JVM, so a nanoTime suffix keeps the
        // name unused.
        String name = "user" + System.nanoTime();
        QueryReg reg = new QueryReg();
        reg.setUserName(name);
        reg.setPassword("secret1");
        UserProfileResult registered = call(WebserviceMethodEnums.METHOD_REG, reg);
        assertEquals("ok", registered.getStatus());
        assertEquals(name, registered.getResult().get(0).getLogin_name());
        // Sending the same QueryReg again repeats the name, so the second registration must return
        // error.
        assertEquals("error", call(WebserviceMethodEnums.METHOD_REG, reg).getStatus());

        QueryLogin login = new QueryLogin();
        login.setUserName(name);
        login.setPassword("secret1");
        UserProfileResult loggedIn = call(WebserviceMethodEnums.METHOD_LOGIN, login);
        assertEquals("ok", loggedIn.getStatus());
        assertEquals(registered.getResult().get(0).getUser_id(), loggedIn.getResult().get(0).getUser_id());
        // Registration binds no mobile, so the logged-in profile's mobile number is the empty
        // string.
        assertEquals("", loggedIn.getResult().get(0).getMobile_num());

        login.setPassword("wrong1");
        UserProfileResult refused = call(WebserviceMethodEnums.METHOD_LOGIN, login);
        assertEquals("error", refused.getStatus());
        assertEquals("用户名或密码错误", refused.getMessage());
    }
}
