/*
 * Supplies static helpers for reading single bits, converting between 512-byte blocks and size
 * units, formatting sizes as readable strings, and writing raw bytes to a file.
 * getConvertedSize(long, int) first turns a size in any unit into blocks, then passes it to
 * getConvertedSize(long). That method picks the largest binary unit the byte count reaches. No
 * state is shared between calls.
 */
package Services;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class KernelConstants {
    public static final int FRAMEWORK_PORT_NO = 3071;
    public static final int UNIT_OF_PRECESSION = 3;
    public static final int TYPE_B = 0;    
    public static final int TYPE_KB = 1;
    public static final int TYPE_MB = 2;
    public static final int TYPE_GB = 3;

    
    /**
     * Returns bit 0 or 1 at the given position, for example getBitValue(6, 1) = (6 >> 1) & 1 = 1.
     * A negative position skips the shift, so the whole number is returned, truncated to a byte.
     */
    public static byte getBitValue( int number, int position ){
        int resultValue = number;

        if(position >= 0 )
            resultValue = ( number >> position ) & 0x01;

        return (byte) resultValue;
    }

    /**
     * Scans upward from bit 0 and returns the index of the lowest set bit, for example 12 (binary
     * 1100) gives 2. For 0 no bit is set, so the sentinel 100 is returned.
     */
    public static byte getBitPosition (int number) {
        int position = 100; // invalid position

        for (int index = 0; index < Integer.SIZE; ++index) {
            if ( getBitValue (number, index) != 0 ) {
                //we have finally reached the bit set
                position = index;
                 break;
            }
        }
        return (byte) position;
    }
    /*
     * This function Converts blocks to MB
     */
    public static long BLK2MB(long blocks) {
        // 2048 blocks of 512 bytes make one MB, and integer division truncates, so 3000 blocks
        // gives 1.
        return blocks / 2048;
    }

    /*
     * This function converts Megabyte to blocks
     */
    public static long MB2BLK(long size) {
        return size * 2048;
    }

    public static String getConvertedSize(long blocks) {
        BigDecimal tempSize = new BigDecimal(512 * blocks);
        final BigDecimal PBLimit = new BigDecimal(Math.pow(1024, 6));
        final BigDecimal PBDivisor = new BigDecimal(Math.pow(1024, 5));
        final BigDecimal TBDivisor = new BigDecimal(Math.pow(1024, 4));
        final BigDecimal GBDivisor = new BigDecimal(Math.pow(1024, 3));
        final BigDecimal MBDivisor = new BigDecimal(Math.pow(1024, 2));
        final BigDecimal KBDivisor = new BigDecimal(1024);

        // The PB branch applies only below 1024^6 bytes. Larger values fall into the TB branch, so
        // 1024^6 bytes prints as 1048576.00 TB.
        if (((tempSize.compareTo(PBDivisor) >= 0))
                && (tempSize.compareTo(PBLimit) < 0)) {
            // Each division keeps two decimals and rounds down, for example 3 blocks = 1536 bytes
            // gives "1.50 KB".
            tempSize = tempSize.divide(PBDivisor, 2, BigDecimal.ROUND_DOWN);
            return tempSize + " PB";
        } else if (tempSize.compareTo(TBDivisor) >= 0) {
            tempSize = tempSize.divide(TBDivisor, 2, BigDecimal.ROUND_DOWN);
            return tempSize + " TB";
        } else if (tempSize.compareTo(GBDivisor) >= 0) {
            tempSize = tempSize.divide(GBDivisor, 2, BigDecimal.ROUND_DOWN);
            return tempSize + " GB";
        } else if (tempSize.compareTo(MBDivisor) >= 0) {
            tempSize = tempSize.divide(MBDivisor, 2, BigDecimal.ROUND_DOWN);
            return tempSize + " MB";
        } else if (tempSize.compareTo(KBDivisor) >= 0) {
            tempSize = tempSize.divide(KBDivisor, 2, BigDecimal.ROUND_DOWN);
            return tempSize + " KB";
        } else {
            // Below 1024 bytes there is no division, so the value prints as a whole number, for
            // example 1 block gives "512 Bytes".
            return tempSize + " Bytes";
        }
    }

    /*
     * Converts a size given in the specified unit to blocks and formats it
     */
    public static String getConvertedSize(long size, int sizeUnit) {
        // An unrecognised unit matches no case, so the size is taken as a block count unchanged.
        long blockSize = size;
        switch (sizeUnit) {
            case KernelConstants.TYPE_MB:
                blockSize = MB2BLK(size);
                break;
            case KernelConstants.TYPE_B:
                // Bytes to blocks truncates, so 1000 bytes becomes 1 block and prints as "512
                // Bytes".
                blockSize = size/512;
                break;
            case KernelConstants.TYPE_KB:                
                blockSize = size*2;
                break;
            case KernelConstants.TYPE_GB:
                // GB is converted to MB and then to blocks, so 1 GB = 1024 × 2048 = 2097152
                // blocks.
                blockSize = MB2BLK(size*1024);
                break;
        }        

        return getConvertedSize(blockSize);

    }
    
    public static void dumpByteArrayToFile(byte bytes[]) {
        // The name is relative to the working directory and the file is overwritten on each call.
        // Any failure only prints a message and is not rethrown.
        String fileName = "easytofind.bin";
        try (FileOutputStream fos = new FileOutputStream(fileName);
             DataOutputStream dos = new DataOutputStream(fos)) {
            dos.write(bytes, 0, bytes.length);
        } catch (Exception e) {
            System.out.println("Could not dump byte array");
        }
    }

    public static long alignBlockToStripeSize(long blockSize) {
        // Rounds down to a multiple of 8192, for example 20000 gives 16384.
        return (blockSize / 8192) * 8192;
    }


    /**
     * Appends the suffix to the value unchanged, for example 1.5 gives "1.5 MB".
     */
    public static String MBtoGB(double value) {
        return value + " MB";
    }

    public static String KBtoGB(double value) {
        return value + " KB";
    }
}
