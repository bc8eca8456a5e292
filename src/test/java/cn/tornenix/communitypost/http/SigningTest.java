/*
 * Pins the local rules behind every server request, with no network involved: the digest format,
 * parameter sorting, the signature built from time, app id and token, file address resolution,
 * phone masking and the hiding of login-only addresses. The digest values are the standard MD5
 * results for "abc" and for empty input.
 */
package cn.tornenix.communitypost.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature and address rules that every server call rests on. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    @Test
    public void digestIsLowercaseHexOfMd5() {
        // The digest is 32 lowercase hex characters with no separators.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMessageDigest(new byte[0]));
    }

    @Test
    public void paramsSortByCharValueAndEmptyEntriesSplitRuns() {
        // Sorting compares char codes, so uppercase Z comes before every lowercase entry and a
        // prefix comes before its longer forms.
        assertArrayEquals(new String[]{"Z", "a", "ab", "abc"},
                MD5.getUrlParam(new String[]{"abc", "a", "Z", "ab"}));
        // An empty entry stays in place and the order around it is kept: b remains ahead of a.
        assertArrayEquals(new String[]{"b", "", "a"}, MD5.getUrlParam(new String[]{"b", "", "a"}));
    }

    @Test
    public void signatureJoinsSortedTimeTokenAndAppIdWithoutSeparator() {
        String time = "1700000000";
        String token = "tok";
        // '1' < 'Y' (AppId) < 't'
        assertEquals(MD5.getMessageDigest((time + MyUrl.AppId + token).getBytes()), MyUrl.getSignature(time, token));
        // With an empty token only the time and AppId are joined.
        assertEquals(MD5.getMessageDigest((time + MyUrl.AppId).getBytes()), MyUrl.getSignature(time, ""));
    }

    @Test
    public void fileAddressesResolveAgainstFileBase() {
        assertEquals("http://host/a.png", MyUrl.getHttpUrl("http://host/a.png"));
        // Relative paths are appended to FILEBASEURL; addresses that carry a scheme pass through
        // unchanged.
        assertEquals(MyUrl.FILEBASEURL + "up/a.png", MyUrl.getHttpUrl("up/a.png"));
        // null yields the base alone.
        assertEquals(MyUrl.FILEBASEURL, MyUrl.getHttpUrl(null));
    }

    @Test
    public void phoneMaskHidesMiddleFiveDigits() {
        // An 11-digit number keeps its first three and last three digits; a five-character input
        // comes back unchanged.
        assertEquals("138*****678", User.mPhone("13812345678"));
        assertEquals("12345", User.mPhone("12345"));
    }

    @Test
    public void loginOnlyAddressesAreHiddenUntilATokenIsStored() {
        User.deleteToken();
        // Login-only addresses read as an empty string while no token is stored, and return once
        // one is set.
        assertEquals("", MyUrl.GetsPartake78.getUrl());
        assertEquals(MyUrl.BASEURL + "/Account/Login", MyUrl.LoginAccount2.getUrl());
        User.setToken("t1");
        assertEquals(MyUrl.BASEURL + "/Partake/Gets", MyUrl.GetsPartake78.getUrl());
        User.deleteToken();
        assertEquals("", MyUrl.GetsPartake78.getUrl());
    }
}
