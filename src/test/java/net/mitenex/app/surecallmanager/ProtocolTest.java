/*
 * Checks the app's protocol code without a server. Raw chunks are fed to ChannelHandler through a
 * Netty EmbeddedChannel, and the handler is judged by the broadcasts it sends. SocketUtil's list,
 * status and settings parsers are run on hand-built replies, and the list and status parsers are
 * also checked for what they leave in the stored booster list in SharedPreferences. StringUtil's
 * hex helpers and CsvUtil's file log are checked directly. settingsReply builds a framed reply
 * with a computed CRC and escaping, so a valid reply and a corrupted one can be compared.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import net.mitenex.app.surecallmanager.io.ChannelHandler;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.util.Crc16CheckUtil;
import net.mitenex.app.surecallmanager.util.CsvUtil;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The server protocol's frame handling and parsers, the hex rules under them, and the CSV log. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    /** The actions broadcast for the frames that reach a ChannelHandler, in order. */
    private static List<String> receive(String... chunks) {
        Application app = RuntimeEnvironment.getApplication();
        // Recorded broadcasts are cleared first, so only this call's frames are returned.
        shadowOf(app).clearBroadcastIntents();
        // A new handler for each call, so a partial frame left by one call cannot join the next.
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelHandler());
        for (String chunk : chunks) {
            // Each chunk is a separate inbound write, to test frames that are split or joined
            // across reads.
            channel.writeInbound(Unpooled.copiedBuffer(chunk, StandardCharsets.UTF_8));
        }
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            String action = intent.getAction();
            // Each extra's value is appended after the action; intents without extras add nothing.
            for (String key : intent.getExtras() == null ? List.<String>of() : intent.getExtras().keySet()) {
                action += " " + intent.getExtras().get(key);
            }
            actions.add(action);
        }
        return actions;
    }

    @Test
    public void channelHandlerFrames() {
        // A whole *...* frame is broadcast under its code's action, with the frame as its extra.
        assertEquals(List.of("action.signup.result *37@#0*"), receive("*37@#0*"));
        // A frame split over two writes is joined and broadcast once.
        assertEquals(List.of("action.add.booster.result *38@#A1@#0*"), receive("*38@#A", "1@#0*"));
        // Several frames in one write are split and broadcast in order.
        assertEquals(List.of("action.signup.result *37@#2*", "action.delete.booster.result *39@#A1@#0*",
                "action.signup.result *37@#1*"), receive("*37@#2**39@#A1@#0**37@#1*"));
        // A frame without its * bounds, an unknown code, and a tail with no opening * each give
        // action.server.error.
        assertEquals(List.of("action.server.error"), receive("37@#0"));
        assertEquals(List.of("action.server.error"), receive("*99@#0*"));
        assertEquals(List.of("action.server.error"), receive("1@#0*"));
    }

    @Test
    public void boosterListAndStatus() {
        // Two records separated by @; with fields separated by @& are stored as the booster list;
        // the second record's third and fourth fields become its name and address.
        assertTrue(SocketUtil.dealQueryEquipmentsReturn("*32@#A1@&01@&Home@&1 Road@;B2@&11@&Shop@&2 Lane*"));
        List<Map<String, String>> list = SharedPreferencesUtil.getPreferenceMap("equipment_preferences", "config.equipment.info");
        assertEquals(2, list.size());
        assertEquals("Shop", list.get(1).get("config.equipment.name"));
        assertEquals("2 Lane", list.get(1).get("config.equipment.address"));
        // A record with too few fields, or one missing the @# after the code, is refused.
        assertFalse(SocketUtil.dealQueryEquipmentsReturn("*32@#A1@&01*"));
        assertFalse(SocketUtil.dealQueryEquipmentsReturn("*32A1@&01@&Home@&1 Road*"));

        // Each code maps to the value after &, and the value after @ is stored as that booster's
        // type, so A1 gets 05.
        Map<String, String> status = SocketUtil.dealEquipmentStatusChange("*12A1@05&01,B2@11&00*");
        assertEquals("01", status.get("A1"));
        assertEquals("00", status.get("B2"));
        list = SharedPreferencesUtil.getPreferenceMap("equipment_preferences", "config.equipment.info");
        assertEquals("05", list.get(0).get("config.equipment.type"));
        // A reply with no entries gives null.
        assertNull(SocketUtil.dealEquipmentStatusChange("*12*"));
    }

    /** An 01 reply around the registers: 7E, header, registers, CRC, 7E, with 7E and 5E escaped. */
    private static String settingsReply(String registers) {
        String checked = "0101" + "0000000000000000000000" + registers;
        // The CRC is computed before escaping, over everything after the 7E start.
        String hex = checked + Crc16CheckUtil.getCrc16(checked);
        StringBuilder escaped = new StringBuilder();
        // Works one byte (two hex digits) at a time, so a 7E or 5E inside the data becomes 5E7D or
        // 5E5D and cannot be read as a frame bound.
        for (int i = 0; i < hex.length(); i += 2) {
            String b = hex.substring(i, i + 2);
            escaped.append(b.equals("7E") ? "5E7D" : b.equals("5E") ? "5E5D" : b);
        }
        return "*01^7E" + escaped + "7E#*";
    }

    @Test
    public void settingsReply() {
        // Two registers carry the bytes 7E and 5E as values, which the parser must unescape to
        // read 126 and 94.
        String reply = settingsReply("047004FB" + "044205C9" + "05C0052C01" + "0444057E" + "0445055E"
                + "170A0056322E31202020202020202020202020202020202020");
        Map<String, String> args = SocketUtil.dealQueryArgsReturn(reply);
        // FB gives 251 while C9 gives -55, so that register is read as signed; 012C gives 300.
        assertEquals("251", args.get("0470"));
        assertEquals("-55", args.get("0542"));
        assertEquals("300", args.get("05C0"));
        assertEquals("126", args.get("0544"));
        assertEquals("94", args.get("0545"));
        // The text register stays hex and comes back as V2.1 without its trailing 20 bytes.
        assertEquals("V2.1", StringUtil.hexToString(args.get("000A")));

        // Changing one data byte without recomputing the CRC gives null, and so does a frame too
        // short to hold registers and a CRC.
        assertNull(SocketUtil.dealQueryArgsReturn(reply.replace("04FB", "04FA")));
        assertNull(SocketUtil.dealQueryArgsReturn("*01^7E0101#*"));
    }

    @Test
    public void hexRules() {
        // Swaps the two bytes of a four-digit hex string; an odd length gives an empty string.
        assertEquals("7004", StringUtil.strReversal("0470"));
        assertEquals("", StringUtil.strReversal("047"));
        // FFFF reads as -1 signed and 65535 unsigned.
        assertEquals("-1", StringUtil.hexStrToInt("FFFF"));
        assertEquals("65535", StringUtil.hexStrToUInt("FFFF"));
        assertEquals("23", StringUtil.hexStrToInt("17"));
    }

    @Test
    public void csvLogIsWrittenAndShared() throws Exception {
        // With storage unmounted open refuses; once storage is mounted, the file is made under the
        // external cache's CSV folder with a header row.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(CsvUtil.open("log.csv"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CsvUtil.open("log.csv");
        CsvUtil.writeCsv(new String[]{"12:00", "-60", "50", "10", "3", "-70", "45", "15", "2"});
        CsvUtil.writeCsv(new String[]{"12:01", "-61", "51", "11", "4", "-71", "46", "16", "3"});
        // A row shorter than the header's nine columns is not written, as the lines read back
        // show.
        CsvUtil.writeCsv(new String[]{"too", "short"});
        // Flushed before the file is read back, so buffered rows are on disk.
        CsvUtil.flush();

        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalCacheDir(), "CSV/log.csv");
        assertEquals(List.of("Time/Date,DL RSSI,DL GAIN,DL PWR,DL AGC,UL RSSI,UL GAIN,UL PWR,UL AGC",
                "12:00,-60,50,10,3,-70,45,15,2", "12:01,-61,51,11,4,-71,46,16,3"), Files.readAllLines(file.toPath()));
        // The log can be shared through the app's FileProvider, which maps the CSV folder to the
        // csv path.
        Uri uri = FileProvider.getUriForFile(app, "net.mitenex.app.surecallmanager.provider", file);
        assertEquals("content://net.mitenex.app.surecallmanager.provider/csv/log.csv", uri.toString());
    }
}
