package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.util.Crc16CheckUtil;
import net.mitenex.app.surecallmanager.util.StringUtil;

/**
 * Stand-in for the SureCall server that the app talks to on port 5212 (not rebuilt here). It
 * serves both of the app's connections, NettyClient's and the raw socket of
 * SurecallApplication.connectToServer, reads frames "*..*" as io/SocketQueryStr writes them and
 * answers as the app's parsers read them. Accounts live in memory; the boosters (code, type, name,
 * address, online, register values) come from a fleet file (stubs/fleet.csv) and each account keeps
 * the ones added to it. Every answer is computed from what it holds.
 *
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=stubs.SurecallServerStandIn
 * -Dexec.classpathScope=test [-Dexec.args=path/to/fleet.csv]
 */
public class SurecallServerStandIn {

    public static final int PORT = 5212;

    static final class Account {
        final String name, phone, password, email;
        boolean suspended;
        final List<String> boosters = new ArrayList<>();

        Account(String name, String phone, String password, String email) {
            this.name = name;
            this.phone = phone;
            this.password = password;
            this.email = email;
        }
    }

    static final class Booster {
        final String code, type, name, address;
        final boolean online;
        String version;
        /** Register values as numbers, keyed by the register code of app/Constant, e.g. "0470". */
        final Map<String, Integer> registers = new LinkedHashMap<>();

        Booster(String code, String type, String name, String address, boolean online) {
            this.code = code;
            this.type = type;
            this.name = name;
            this.address = address;
            this.online = online;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Booster> fleet = new LinkedHashMap<>();
    private final List<Socket> clients = new ArrayList<>();
    private ServerSocket serverSocket;

    public SurecallServerStandIn(Path fleetFile) throws IOException {
        for (String line : Files.readAllLines(fleetFile, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",", -1);
            Booster booster = new Booster(cells[0], cells[1], cells[2], cells[3], cells[4].equals("1"));
            for (String register : cells[5].split(";")) {
                String[] pair = register.split("=");
                if (pair[0].equals("000A")) {
                    booster.version = pair[1];
                } else if (pair.length == 2) {
                    booster.registers.put(pair[0], Integer.parseInt(pair[1]));
                }
            }
            fleet.put(booster.code, booster);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        new SurecallServerStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/fleet.csv")).start();
        System.out.println("Server stand-in listening on 127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    /** Listens on the loopback address, one thread per connection. */
    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = serverSocket.accept();
                    synchronized (this) {
                        clients.add(socket);
                    }
                    new Thread(() -> serve(socket), "stand-in client").start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket
            }
        }, "stand-in acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Closes the server socket and every client connection. */
    public synchronized void stop() throws IOException {
        serverSocket.close();
        for (Socket socket : clients) {
            socket.close();
        }
        clients.clear();
    }

    /** A server-side account state: a suspended account's logins answer that it is out of service. */
    public synchronized void suspend(String name) {
        accounts.get(name).suspended = true;
    }

    private void serve(Socket socket) {
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[4096];
        try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            int length;
            while ((length = in.read(buffer)) != -1) {
                pending.append(new String(buffer, 0, length, StandardCharsets.UTF_8));
                // a frame runs from one '*' to the next
                int start = pending.indexOf("*");
                int end = start < 0 ? -1 : pending.indexOf("*", start + 1);
                while (end > 0) {
                    String reply = handle(pending.substring(start + 1, end));
                    if (reply != null) {
                        out.write(reply.getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                    pending.delete(0, end + 1);
                    start = pending.indexOf("*");
                    end = start < 0 ? -1 : pending.indexOf("*", start + 1);
                }
            }
        } catch (IOException closed) {
            // the app or stop() closed the connection
        }
    }

    /** The answer to one frame (without its '*'s), or null when the frame gets none. */
    public synchronized String handle(String frame) {
        if (frame.length() < 2) {
            return null;
        }
        String body = frame.substring(2);
        switch (frame.substring(0, 2)) {
            case "30":
                return login(body);
            case "37":
                return signUp(body);
            case "04":
                return recoverPassword(body);
            case "32":
                return queryBoosters(body);
            case "38":
                return addBooster(body);
            case "39":
                return deleteBooster(body);
            case "35":
                return queryRegisters(body);
            case "36":
                setRegisters(body);
                return null;
            default:
                return null;
        }
    }

    /** "name@&password@#03": 0 with email, phone and state (0 in service, 1 suspended), 1 unknown, 2 wrong password. */
    private String login(String body) {
        String[] parts = body.split("@&|@#", -1);
        Account account = accounts.get(parts[0]);
        if (account == null) {
            return "*30@#1@&*";
        }
        if (!account.password.equals(parts[1])) {
            return "*30@#2@&*";
        }
        return "*30@#0@&" + account.email + "@&" + account.phone + "@&" + (account.suspended ? "1" : "0") + "*";
    }

    /** "name@#phone@&password@&email@&0@&": 0 stored, 1 name in use, 2 email in use. */
    private String signUp(String body) {
        String[] parts = body.split("@#|@&", -1);
        if (accounts.containsKey(parts[0])) {
            return "*37@#1*";
        }
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(parts[3])) {
                return "*37@#2*";
            }
        }
        accounts.put(parts[0], new Account(parts[0], parts[1], parts[2], parts[3]));
        return "*37@#0*";
    }

    /** "name%@%email": 0 when that account has that email (the mail counts as sent), else 2. */
    private String recoverPassword(String body) {
        String[] parts = body.split("%@%", -1);
        Account account = accounts.get(parts[0]);
        boolean match = parts.length == 2 && account != null && account.email.equalsIgnoreCase(parts[1]);
        return "*14%@%" + (match ? "0" : "2") + "*";
    }

    /** "name@#01" lists the account's boosters; "name@#02" answers their online states as a 12 message. */
    private String queryBoosters(String body) {
        String[] parts = body.split("@#", -1);
        Account account = accounts.get(parts[0]);
        List<String> codes = account == null ? new ArrayList<String>() : account.boosters;
        StringBuilder reply = new StringBuilder();
        if (parts.length > 1 && parts[1].equals("02")) {
            for (String code : codes) {
                Booster booster = fleet.get(code);
                reply.append(reply.length() == 0 ? "" : ",").append(code).append('@').append(booster.type)
                        .append('&').append(booster.online ? "01" : "00");
            }
            return "*12" + reply + "*";
        }
        for (String code : codes) {
            Booster booster = fleet.get(code);
            reply.append(reply.length() == 0 ? "" : "@;").append(code).append("@&").append(booster.type)
                    .append("@&").append(booster.name).append("@&").append(booster.address);
        }
        return "*32@#" + reply + "*";
    }

    /** "name@#code@&email@&03": 0 added (or already the account's), 1 unknown code, 2 another account's. */
    private String addBooster(String body) {
        String[] parts = body.split("@#|@&", -1);
        Account account = accounts.get(parts[0]);
        String code = parts.length > 1 ? parts[1] : "";
        String status;
        if (account == null || !fleet.containsKey(code)) {
            status = "1";
        } else if (account.boosters.contains(code)) {
            status = "0";
        } else if (owner(code) != null) {
            status = "2";
        } else {
            account.boosters.add(code);
            status = "0";
        }
        return "*38@#" + code + "@#" + status + "*";
    }

    /** "name@#code": 0 removed from the account, 1 the account has no such booster. */
    private String deleteBooster(String body) {
        String[] parts = body.split("@#", -1);
        Account account = accounts.get(parts[0]);
        String code = parts.length > 1 ? parts[1] : "";
        boolean removed = account != null && account.boosters.remove(code);
        return "*39@#" + code + "@#" + (removed ? "0" : "1") + "*";
    }

    private Account owner(String code) {
        for (Account account : accounts.values()) {
            if (account.boosters.contains(code)) {
                return account;
            }
        }
        return null;
    }

    /**
     * "name@&code@#" then, per register, its length byte, its code low byte first and a
     * placeholder. The answer is an 01 frame: "*01^" 7E, a 13-byte header, each register as
     * length, code (low byte first) and value (low byte first), the CRC-16 of header and registers,
     * 7E, "#*", with 7E and 5E inside escaped as 5E7D and 5E5D.
     */
    private String queryRegisters(String body) {
        int at = body.indexOf("@#");
        Booster booster = fleet.get(body.substring(body.indexOf("@&") + 2, at));
        if (booster == null) {
            return null;
        }
        StringBuilder data = new StringBuilder();
        String registers = body.substring(at + 2);
        for (int i = 0; i + 6 <= registers.length(); ) {
            int length = Integer.parseInt(registers.substring(i, i + 2), 16);
            String code = StringUtil.strReversal(registers.substring(i + 2, i + 6));
            int valueBytes = length - 3;
            data.append(registers, i, i + 6);
            if (code.equals("000A")) {
                StringBuilder text = new StringBuilder();
                byte[] version = String.valueOf(booster.version).getBytes(StandardCharsets.US_ASCII);
                for (int b = 0; b < valueBytes; b++) {
                    text.append(String.format("%02X", b < version.length ? version[b] : 0x20));
                }
                data.append(text);
            } else {
                data.append(littleEndian(booster.registers.getOrDefault(code, 0), valueBytes));
            }
            i += 6 + Math.max(valueBytes, 0) * 2;
        }
        // header: protocol 01, reply 01, then eleven zero bytes
        String checked = "0101" + "0000000000000000000000" + data;
        String frame = "7E" + escape(checked + Crc16CheckUtil.getCrc16(checked)) + "7E";
        return "*01^" + frame + "#*";
    }

    /** "name@&code@#" then, per register, 04, its code low byte first and the value as hex. */
    private void setRegisters(String body) {
        int at = body.indexOf("@#");
        Booster booster = fleet.get(body.substring(body.indexOf("@&") + 2, at));
        String registers = body.substring(at + 2);
        for (int i = 0; booster != null && i + 8 <= registers.length(); i += 8) {
            booster.registers.put(StringUtil.strReversal(registers.substring(i + 2, i + 6)),
                    Integer.parseInt(registers.substring(i + 6, i + 8), 16));
        }
    }

    private static String littleEndian(int value, int bytes) {
        StringBuilder builder = new StringBuilder();
        for (int b = 0; b < bytes; b++) {
            builder.append(String.format("%02X", (value >> (8 * b)) & 0xFF));
        }
        return builder.toString();
    }

    /** Escapes, byte by byte, 7E as 5E7D and 5E as 5E5D. */
    private static String escape(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            String b = hex.substring(i, i + 2);
            builder.append(b.equals("7E") ? "5E7D" : b.equals("5E") ? "5E5D" : b);
        }
        return builder.toString();
    }
}
