package cn.tornenix.communitypost;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.tornenix.communitypost.http.User;

public class ShellJobsTest extends JobTestBase {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        logIn();
        assertTrue(User.getToken().length() > 0);
    }
}
