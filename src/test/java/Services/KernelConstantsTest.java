/*
 * Pins down KernelConstants' bit helpers, its conversions between 512-byte blocks and size units,
 * and its dump of bytes to a file.
 */
package Services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class KernelConstantsTest {

    @Test
    void bitValueAndPosition() {
        // 6 is 110 in binary, so bit 1 is set and bit 0 is not; position -1 expects the whole low
        // byte, 0x34 of 0x1234.
        assertEquals(1, KernelConstants.getBitValue(6, 1));
        assertEquals(0, KernelConstants.getBitValue(6, 0));
        assertEquals((byte) 0x34, KernelConstants.getBitValue(0x1234, -1));
        // Expects the lowest set bit: 12 is 1100, giving 2; with no bit set, the expected result
        // is 100.
        assertEquals(2, KernelConstants.getBitPosition(12));
        assertEquals(31, KernelConstants.getBitPosition(Integer.MIN_VALUE));
        assertEquals(100, KernelConstants.getBitPosition(0));
    }

    @Test
    void sizeConversionAndFormatting() {
        // 4097 blocks are just over 2 MB and give 2; 2 MB is 2 times 2048 blocks, which is 4096.
        assertEquals(2, KernelConstants.BLK2MB(4097));
        assertEquals(4096, KernelConstants.MB2BLK(2));
        assertEquals("512 Bytes", KernelConstants.getConvertedSize(1));
        assertEquals("1.50 MB", KernelConstants.getConvertedSize(3072));
        // 4194303 blocks are one block short of 2 GB; the expected "1.99" shows that the digits
        // are cut, not rounded.
        assertEquals("1.99 GB", KernelConstants.getConvertedSize(4194303));
        assertEquals("1.00 PB", KernelConstants.getConvertedSize(1L << 41));
        // 1 << 51 blocks are 2 to the 60th bytes, and the expected text keeps them in TB, as
        // 1048576 TB.
        assertEquals("1048576.00 TB", KernelConstants.getConvertedSize(1L << 51));
        assertEquals("512 Bytes", KernelConstants.getConvertedSize(1000, KernelConstants.TYPE_B));
        assertEquals("3.00 KB", KernelConstants.getConvertedSize(3, KernelConstants.TYPE_KB));
        assertEquals("3.00 MB", KernelConstants.getConvertedSize(3, KernelConstants.TYPE_MB));
        assertEquals("3.00 TB", KernelConstants.getConvertedSize(3072, KernelConstants.TYPE_GB));
        assertEquals("1.50 MB", KernelConstants.getConvertedSize(3072, 9));
        assertEquals(16384, KernelConstants.alignBlockToStripeSize(20000));
        assertEquals("1.5 MB", KernelConstants.MBtoGB(1.5));
        assertEquals("2.0 KB", KernelConstants.KBtoGB(2));
    }

    @Test
    void dumpByteArrayToFileWritesTheBytes() throws Exception {
        File file = new File("easytofind.bin");
        try {
            KernelConstants.dumpByteArrayToFile(new byte[] { 1, 0, -1 });
            assertTrue(file.exists());
            assertArrayEquals(new byte[] { 1, 0, -1 }, Files.readAllBytes(file.toPath()));
        } finally {
            // The file is removed even when an assertion fails.
            file.delete();
        }
    }
}
