package net.mitenex.app.surecallmanager.io;

import java.util.HashMap;
import java.util.Map;

import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.StringUtil;

/**
 * 服务器套接字字符串
 *
 */
public class SocketQueryStr {
	/**
	 * 报文规约格式 *:开始和结束的报文字符
	 */
	private static final String startAndEndChar = "*";

	/**
	 * 私有化
	 */
	private SocketQueryStr() {
	}

	/**
	 * 查询设备参数值
	 * 
	 * @param imei
	 *            IMEI编码
	 * @param key
	 *            设备秘钥
	 * @param commands
	 *            报文命令
	 * @return 查询设备参数值字符串, 参数名无效时返回null
	 */
	public static String queryEquipmentInfo(String imei, String key,
			HashMap<String, String> commands) {
		String sqidLen = "";
		String argName = "";
		String str = startAndEndChar;
		String command = "35";// 报文命令
		str += command;
		str += key; // 秘钥

		str += "@&"; // 连接字符
		str += imei; // IMEI
		str += "@#";
		// 报文查询参数
		for (Map.Entry<String, String> entry : commands.entrySet()) {
			// Keys are reversed before use, and a null or empty result makes the whole query
			// return null instead of skipping that entry.
			argName = StringUtil.strReversal(entry.getKey());// 参数名称
			if (argName == null || argName.equals("")) {
				return null;
			}
			sqidLen = entry.getValue(); // sqidLen参数长度
			str += sqidLen;
			str += argName;
			// The length code picks the zero-filled placeholder: "04" adds one byte, "05" adds two
			// bytes, and "17" adds twenty 0x20 bytes.
			if (entry.getValue().equals("04")) {
				// 8位参数
				str += "00";
			} else if (entry.getValue().equals("05")) {
				// 16位参数
				str += "0000";
			} else if (entry.getValue().equals("17")) {
				// 20个字节, 每个字节为0x20
				str += "2020202020202020202020202020202020202020";
			} else {
				// An unknown length code still leaves its code and name in the message, with no
				// placeholder.
				Logger.e("\u4e0d\u8bc6\u522b\u7684\u53c2\u6570\u957f\u5ea6");
			}
		}

		str += "*"; // 固定结束字符
		Logger.i("query parameters:" + str);
		return str;
	}

	/**
	 * 用户登录信息
	 * 
	 * @param account
	 *            账号
	 * @param password
	 *            密码
	 * @return 用户登录字符串
	 */
	public static String userLogin(String account, String password) {
		String str = startAndEndChar;
		String command = "30";// 报文命令
		str += command;
		str += account; // 账号
		str += "@&";
		str += password; // 密码
		str += "@#";
		str += "03"; // 手机类型
		str += "*"; // 固定结束字符
		// The logged copy has a fixed mask in place of the password.
		Logger.i("query parameters:" + startAndEndChar + command + account
				+ "@&******@#03*");
		return str;
	}

	/**
	 * 忘记密码
	 *
	 * @param account
	 *            账号
	 * @param email
	 *            邮箱
	 * @return 忘记密码字符串
	 */
	public static String recoveryPassword(String account, String email) {
		String str = startAndEndChar;
		String command = "04";// 报文命令
		str += command;
		str += account; // 账号
		str += "%@%";
		str += email; // 邮箱
		str += "*"; // 固定结束字符
		// The logged copy has a fixed mask in place of the email.
		Logger.i("query parameters:" + startAndEndChar + command + account
				+ "%@%*******");
		return str;
	}

	/**
	 * 设置设备参数
	 * 
	 * @param imei
	 *            IMEI编码
	 * @param key
	 *            设备KEY
	 * @param parameter
	 *            参数名称和值
	 * @return 设置参数的字符串
	 */
	public static String setEquipmentArgs(String imei, String key,
			HashMap<String, String> parameter) {
		String str = startAndEndChar;
		String command = "36";// 报文命令
		str += command;
		str += key;

		str += "@&";
		str += imei; // IMEI
		str += "@#";
		// 对Map进行遍历
		for (Map.Entry<String, String> entry : parameter.entrySet()) {
			// Unlike the query, an entry whose reversed name is null or empty is skipped here.
			String key1 = StringUtil.strReversal(entry.getKey());
			if (key1 == null || key1.equals("")) {
				continue;
			}
			// Every value is sent with length code "04".
			str += "04";
			str += key1; // 参数

			// 参数值用16进制表示
			String value = Integer.toHexString(Integer.parseInt(entry
					.getValue()));
			// The value is read as decimal and written as lowercase hex, so "10" becomes "0a";
			// values above 255 give more than two digits.
			if (value.length() == 1) {
				value = "0" + value; // 强制两位
			}
			str += value;
		}
		str += "*"; // 固定结束字符
		Logger.i("set equipment args parameters:" + str);
		return str;
	}
	
	/**
	 * 新用户注册
	 * @param userName 用户昵称
	 * @param iphone 手机号码
	 * @param password 用户密码
	 * @param email Email
	 * @return 新用户注册字符串
	 */
	public static String makeUserSignUpStr(String userName, String iphone,
			String password, String email) {
		String str = "*37";
		str += userName;
		str += "@#";

		str += iphone;
		str += "@&";

		str += password;
		str += "@&";

		str += email;
		str += "@&";

		str += "0"; // 手机类型
		str += "@&*";

		return str;
	}

	/**
	 * 添加设备字符串
	 *
	 * @param account 账号
	 * @param imei 设备IMEI
	 * @param email 邮箱
	 * @param tp 类型
	 * @return 添加设备字符串
	 */
	public static String makeAddEquipmentStr(String account, String imei,
			String email, String tp) {
		String str = "*38";
		str += account;
		str += "@#";

		str += imei;
		str += "@&";

		str += email;
		str += "@&";

		str += tp;
		str += "*";

		return str;
	}

	/**
	 * 删除设备字符串
	 *
	 * @param account 账号
	 * @param imei 设备IMEI
	 * @return 删除设备字符串
	 */
	public static String makeDeleteEquipmentStr(String account, String imei) {
		String str = "*39";
		str += account;
		str += "@#";

		str += imei;
		str += "*";
		return str;
	}

	/**
	 * 查询所有设备信息
	 * 
	 * @param account
	 *            用户账号
	 * @param key
	 *            秘钥
	 * @return 查询所有设备信息字符串
	 */
	public static String queryAllEquipmentInfo(String account, String key) {
		String str = startAndEndChar;
		String command = "32";// 报文命令
		str += command;
		str += account; // 账号
		str += "@#";
		str += key;

		str += "*"; // 固定结束字符
		Logger.i("query all equipment info parameters:" + str);
		return str;
	}

	/**
	 * 高低位颠倒数据
	 * 
	 * @param port
	 *            端口
	 * @return 翻转后的端口
	 */
	public static String reverseCode(int port) {
		String restS = "";
		// 将一个整数的高低位做颠倒
		restS = Integer.toHexString(((port & 0xff) << 8) | ((port & 0xff00) >> 8));
		// 补一个0
		while (restS.length() < 4) {
			// Pads the result to four digits, so 0x010A is returned as "010A" and 0x0014 as "0014".
			restS = "0" + restS;
		}
		// 转大写
		StringBuffer buffer = new StringBuffer();
		if (restS != null) {
			for (int i = 0; i < restS.length(); i++) {
				char c = restS.charAt(i);
				if (Character.isLowerCase(c)) {
					buffer.append(Character.toUpperCase(c));
				} else {
					buffer.append(c);
				}
			}
		}
		return buffer.toString();
	}
}
