package cn.tornenix.communitypost.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The request signature and address rules that every server call rests on. */
public class SigningTest {

    @Test
    public void digestIsLowercaseHexOfMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMessageDigest(new byte[0]));
    }

    @Test
    public void paramsSortByCharValueAndEmptyEntriesSplitRuns() {
        assertArrayEquals(new String[]{"Z", "a", "ab", "abc"},
                MD5.getUrlParam(new String[]{"abc", "a", "Z", "ab"}));
        assertArrayEquals(new String[]{"b", "", "a"}, MD5.getUrlParam(new String[]{"b", "", "a"}));
    }
}
