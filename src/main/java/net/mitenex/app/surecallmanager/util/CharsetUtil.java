/*
 * Converts between strings and bytes in a charset the caller names. Null input or an unsupported
 * charset name gives null, after printing the exception's stack trace.
 */
package net.mitenex.app.surecallmanager.util;

import java.io.UnsupportedEncodingException;

public class CharsetUtil {

    public static byte[] StringToData(String input,String charset){
        if(input != null){
            try {
                return input.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String dataToString(byte[] input,String charset){
        if(input != null){
            try {
                return new String(input,charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
