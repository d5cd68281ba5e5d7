package com.dorrevia.agent.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The upload keys of avatars (MD5) and credential photos (SHA-1). */
public class FileDigestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void digestsAFileLargerThanOneChunkAndGivesNullForAMissingOne() throws Exception {
        File file = tmp.newFile("photo.jpg");
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = 'a';
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
        assertEquals(new java.math.BigInteger(1, md5.digest(data)).toString(16), FileDigest.md5(file).replaceFirst("^0+", ""));
        assertEquals(40, FileDigest.sha1(file).length());
        assertEquals(new java.math.BigInteger(1, sha1.digest(data)).toString(16), FileDigest.sha1(file).replaceFirst("^0+", ""));
        assertNull(FileDigest.md5(new File(tmp.getRoot(), "missing.jpg")));
    }
}
