/*
 * Converts between numbers and byte arrays in either byte order, and reads two-byte little-endian
 * readings as signed values rounded to one decimal.
 */
package net.mitenex.app.surecallmanager.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BytesUtil {

    /**
     * Returns 0 unless given exactly two bytes, low byte first. {0x2C, 0x01} becomes hex "012C",
     * then 300, then 30.0; {0xF6, 0xFF} becomes 65526, which the short cast turns into -10, giving
     * -1.0.
     */
    public static float twobyte2IntAndDivideTen(byte[] input){

        if(input.length != 2) return 0;

        byte[] newOrderArray = new byte[]{
                input[1],
                input[0]
        };
        StringBuilder mStringBuilder = new StringBuilder(2);
        for(int i = 0;i<2;i++){
            String hv = String.format("%02X",newOrderArray[i]);
            mStringBuilder.append(hv);
        }
        int temp = Integer.parseInt(mStringBuilder.toString(),16);
        short a = (short)temp;
        // Formatted with a point whatever the default locale, as Float.parseFloat reads it.
        DecimalFormat decimalFormat=new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        float p=(float)a/10;
        return Float.parseFloat(decimalFormat.format(p));
    }

    /**
     * Same decoding without the division: {0xFF, 0xFF} gives the short -1 and returns -1.0.
     */
    public static float twobyte2UInt(byte[] input){
        if(input.length != 2){
            return 0;
        }
        byte[] newOrderArray = new byte[]{
                input[1],
                input[0]
        };
        StringBuilder mStringBuilder = new StringBuilder(2);
        for(int i = 0;i<2;i++){
            String hv = String.format("%02X",newOrderArray[i]);
            mStringBuilder.append(hv);
        }
        int temp = Integer.parseInt(mStringBuilder.toString(),16);
        short a = (short)temp;
        float f = (float)a;
        DecimalFormat decimalFormat=new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Float.parseFloat(decimalFormat.format(f));
    }

    /**
     * Keeps only the low eight bits of each int, so 0x1FF becomes (byte)0xFF; an empty array gives
     * null.
     */
    public static byte[] ints2Bytes(int[] intArray) {
        if(intArray.length <= 0){
            return null;
        }
        byte[] temp = new byte[intArray.length];
        int index = 0;
        for(int aa :intArray){
            temp[index] = (byte) aa;
            index++;
        }

        return temp;

    }

    /**
     * Low byte first, each as an int in 0 to 255: 0x1234 gives {0x34, 0x12}.
     */
    public static int[] short2LInts(short value){
        return new int[]{value&0xff,(value>>8)&0xff};
    }
    public static byte[] short2Lbytes(short value){
        return new byte[]{(byte)(value&0xff),(byte)((value>>8)&0xff)};
    }
    /**
     * Big-endian: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}, and toLI below gives the reverse
     * order.
     */
    public static   byte[] toHI(int n) {
        byte[] b = new byte[4];
        b[3] = (byte) (n & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[0] = (byte) (n >> 24 & 0xff);
        return b;
    }


    public static byte[] toLI(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

}
