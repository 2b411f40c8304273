/*
 * Decrypts Triple DES (DESede, CBC, PKCS5 padding) data into a UTF-8 string, using a key derived
 * from a passphrase set earlier through setKey. The passphrase is an integer list joined with
 * tabs, hashed with MD5 and stretched to 24 bytes. setKey must run before decrypt, since decrypt
 * reads the key field directly and a null key throws.
 */
package app.verbs;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {
    private static final DesCrypto instance = new DesCrypto();
    String key;

    public static DesCrypto getInstance(){
        return instance;
    }

    private DesCrypto(){

    }

    /**
     * Each value is followed by a tab, the last one included, so [1, 2] becomes "1\t2\t".
     */
    private String toTabSeparated(ArrayList<Integer> values){
        ArrayList<String> strings = new ArrayList<>();
        for(Integer value : values)
            strings.add(String.valueOf(value));

        String returnString = "";
        for(String str : strings){
            returnString += str + '\t';
        }

        return returnString;
    }

    public String decrypt(byte[] encryptedBytes) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MessageDigest digest = MessageDigest.getInstance("md5");
        byte[] keyBytes = Arrays.copyOf(digest.digest(key.getBytes("utf-8")), 24);
        // MD5 yields 16 bytes, so copyOf leaves bytes 16–23 as zeros; this loop overwrites them
        // with bytes 0–7, giving the 24-byte key the layout K1, K2, K1.
        for(int j = 0, k = 16; j < 8;)
        {
            keyBytes[k++] = keyBytes[j++];
        }
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
        // The IV is fixed, so the data must have been encrypted with this same IV.
        IvParameterSpec iv = new IvParameterSpec(new byte[8]);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        // A wrong key or corrupted data usually shows up as BadPaddingException, which propagates
        // to the caller.
        byte[] bytes = cipher.doFinal(encryptedBytes);
        String result = new String(bytes, "UTF-8");
        return result;
    }

    public void setKey(ArrayList<Integer>keyBytes){
        key = toTabSeparated(keyBytes);
    }
}
