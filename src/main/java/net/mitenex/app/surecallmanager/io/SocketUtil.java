/*
 * Sends text over the application's shared socket, reads replies, and parses several server reply
 * formats into maps and sets. SendMsg writes on a one-shot Timer thread and reports through
 * socketCallback. ReceiveMsg reads one chunk on a worker thread and hands it to a Handler on the
 * caller's Looper, which calls receiveMsgCallback. The deal* parsers turn reply text into results
 * and cache device data in SharedPreferences under "equipment_preferences" /
 * "config.equipment.info": dealQueryEquipmentsReturn stores the whole list, and the two status
 * parsers update entries in it by device code.
 */
package net.mitenex.app.surecallmanager.io;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.bean.EquipmentBaseBean;
import net.mitenex.app.surecallmanager.util.Crc16CheckUtil;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.StringUtil;

/**
 * Socket通讯工具类
 * 发送消息给服务器
 */
public class SocketUtil {
    
    /**
     * The "what" tag for messages from the reader thread to the Handler in ReceiveMsg; the Handler
     * acts only on this value.
     */
    private static final int RECEIVEMSG = 1;
    /**
     * A countdown that raises a flag when it finishes, so callers can poll timeIsEnd.
     * CountDownTimer posts onFinish through a Handler on the thread that created it, so that
     * thread needs a Looper.
     */
    static final class MyCount extends CountDownTimer {
      private boolean timerEnd = false;
      public MyCount(long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);  
      }  
      @Override  
      public void onFinish() {  
        Logger.e("计时器超时!");
        // The flag stays true until setTimerEnd(false) is called; calling start() again does not
        // clear it.
        this.setTimerEnd(true);
      }  
      @Override  
      public void onTick(long millisUntilFinished) {  
      }
    public boolean timeIsEnd(){
    	return this.timerEnd;
    }
    public void setTimerEnd(boolean end){
    	this.timerEnd = end;
    }
    }
   

    
    /**
     * 功能描述:发送消息。 
     * 使用线程完成 
     * @param msg 消息内容 
     */
   public static void  SendMsg(final String msg,final socketCallback callback){
	   final boolean[] isTaskEnd = {false};
	   // A fresh Timer per call keeps the socket write off the calling thread, because Android
	   // throws NetworkOnMainThreadException for network I/O on the main thread.
	   final Timer timer = new Timer();
	   // Runs on a new Timer thread with no delay, so onSuccess and onFail are called on that
	   // thread, which ends after this one task. A null socket makes write throw, which is
	   // reported through onFail.
	   timer.schedule(new TimerTask(){
           @Override
           public void run() {
           	timer.cancel();
           	Socket mSocket = SurecallApplication.getmSocket();
          	// This only logs. The write below is still tried, so a disconnected socket reaches the
          	// caller as onFail from the write's exception.
          	if (!SurecallApplication.isSocketConnect(mSocket)) {
          		Logger.e("发送消息的时候Socket已经断开了!");
          	}
              try {
              	// getBytes() uses the platform default charset, which is UTF-8 on Android, while
              	// ReceiveMsg decodes replies as gb2312.
              	mSocket.getOutputStream().write(msg.getBytes());
                  isTaskEnd[0] = true;
                  // The "" passed here only means the bytes were handed to the stream, not that
                  // the server answered.
                  callback.onSuccess("");
              } catch (Exception e) {
                  e.printStackTrace();
                  isTaskEnd[0] = true;
                  // The text is the exception's toString(): its class name and message.
                  callback.onFail(e.toString());
                  Logger.e(e.toString());
              }
           }
	   }, 0);
   }
   
   /**
    * 接收消息
    * */
   public static void ReceiveMsg(final Socket socket ,final receiveMsgCallback callback) throws IOException {
	   // With a null or unconnected socket this only logs, and the callback is never called.
	   if(socket != null && socket.isConnected()){
		   // Handler(Callback) binds to the calling thread's Looper, so ReceiveMsg must be called
		   // on a thread that has one, such as the main thread. The callback then runs on that
		   // thread, not on the reader thread.
		   Handler myHandler = new Handler(new Handler.Callback() {
			   @Override
			   public boolean handleMessage(Message msg) {
				   switch (msg.what) {
				   case RECEIVEMSG:
					   Logger.d("receive msg handle!");
					   callback.handleReceiveMsg((String) msg.obj);
					   break;
				   }
				   return true;
			   }
		   });
		   // Each call starts a thread that reads once and exits, so ReceiveMsg has to be called
		   // again for every reply.
		   new Thread(new Runnable() {
			   @Override
			   public void run() {
				   BufferedReader bff =null;
				   try {
					   // The reader is never closed, because closing it would close the socket's
					   // input stream and with it the socket.
					   bff = new BufferedReader(new InputStreamReader(socket.getInputStream(),"gb2312"));
				   } catch (IOException e1) {
					   e1.printStackTrace();
				   }
				   if(bff == null){
					   return;
				   }
				   char[] buff = new char[1024];
				   int content = 0;
				   try {
					   // A single read of at most 1024 chars, so one call delivers one chunk. If
					   // read throws, nothing is delivered.
					   content = bff.read(buff);
				   } catch (IOException e) {
					   e.printStackTrace();
					   return;
				   }
				   // A read of -1 means end of stream, and nothing is delivered.
				   if(content < 0){
					   Logger.e("Socket输入流已关闭!");
					   return;
				   }
				   // Only the chars actually read are used; for example, a read of 12 gives
				   // buff[0..12).
				   String recvMsg = new String(buff,0,content);
				   Logger.d("recvMsg:"+recvMsg);
				   Message msg = new Message();
				   msg.what = RECEIVEMSG;
				   msg.obj = recvMsg;
				   myHandler.sendMessage(msg);
			   }
		   }).start();
	   } else {
		   Logger.e("Network is error, please check your network");
	   }
	   
   }
   

   
   /**
    * Joins entries as "key:value" pairs separated by '&'; for example {a=1, b=2} gives "a:1&b:2".
    * HashMap iteration order decides the pair order, so it is not fixed. A null or empty map gives
    * "".
    */
   public static String packageParameters(HashMap<?, ?> args){
	   String result = "";
	   if(args==null || args.isEmpty()){
		   return "";
	   }
	   for(Map.Entry<?, ?> entry : args.entrySet()){
		  result += (entry.getKey()+":"+entry.getValue()+"&");
	   }
	   // Drops the trailing '&'. The map is non-empty at this point, so there is always one to
	   // drop.
	   result = result.substring(0, result.length()-1);
	   Logger.d("args:"+result);
	   return result;
   }
   
   
   /*********************************************************************
    * 处理服务器消息:
    *********************************************************************/
   /**
	 * 处理登陆消息
	 * */
	public static String dealLoginResponse(String recvMsg){
		// Returns the reply unchanged.
		return recvMsg;
	}
	
   /************************************************************************
    * 回调函数接口:用于获取服务器返回的消息.
    *************************************************************************/
	public interface socketCallback{
		/**
		 * SendMsg calls this on its Timer thread with the exception's text.
		 */
		void onFail(String msg);
		/**
		 * SendMsg always passes "".
		 */
		void onSuccess(Object msg);
	}
	
	public interface receiveMsgCallback{
		/**
		 * Runs on the Handler's Looper thread with one decoded chunk of at most 1024 chars. That
		 * chunk may hold part of one server message, or more than one.
		 */
		void handleReceiveMsg(String msg);
	}
	
	/**
     * 处理用户获取设备信息消息返回
     * */
    public static boolean dealQueryEquipmentsReturn(String recvMsg){
    	//处理返回结果
    	int equipmentsNum = subStringNums(recvMsg, ";")+1;
    	// The count counts every ';' anywhere in the reply, plus one, since each device after the
    	// first is preceded by "@;". A ';' anywhere else raises the count, so the loop looks for
    	// one more "@;" than exists and returns false.
    	Logger.d("服务器返回的设备个数是:"+equipmentsNum);
    	//当前用户下的设备列表基本信息
    	List<Map<String, String>> equipmentList = new ArrayList<Map<String,String>>();
    	String equipmentInfo = null;
    	EquipmentBaseBean equipmentBaseBean = null;
    	// A null recvMsg has already thrown NullPointerException in subStringNums.
    	if(recvMsg.indexOf("@#") < 0){
    		Logger.e("设备信息返回消息格式错误!");
    		return false;
    	}
    	int subStartIndex = recvMsg.indexOf("@#")+2;
    	int subEndIndex = subStartIndex;
    	// Nothing between "@#" and the last '*' is an empty list, stored as such.
    	if(recvMsg.lastIndexOf("*") == subStartIndex){
    		equipmentsNum = 0;
    	}
    	
    	// Example: "..@#C1@&T1@&N1@&A1@;C2@&T2@&N2@&A2*" has one ';', so the count is 2. At i=2
    	// the segment runs up to "@;"; at i=1 it runs from after "@;" to the last '*'.
    	for(int i=equipmentsNum;i>0;i--){
    		if(i == 1){
    		  // The last device ends at the final '*' instead of at "@;". If there is no '*',
    		  // lastIndexOf gives -1 and the check below returns false.
    		  subEndIndex = recvMsg.lastIndexOf("*");
    		  if(subEndIndex < subStartIndex){
    			  Logger.e("设备信息返回消息格式错误!");
    			  return false;
    		  }
    		  equipmentInfo = recvMsg.substring(subStartIndex, subEndIndex);
			  equipmentBaseBean = resolveEquipmentInfo(equipmentInfo);
			  if(equipmentBaseBean == null){
				  Logger.e("设备信息返回消息格式错误!");
				  return false;
			  }
  			  Logger.d("当前是第"+i+"个设备");
  			  Logger.d("设备的基本信息:"+"code:"+equipmentBaseBean.getEquipmentCode()+";type:"+equipmentBaseBean.getEquipmentType()+";name:"+equipmentBaseBean.getEquipmentName()+";address:"+equipmentBaseBean.getEquipmentAddress());
			  //更新数据结构,插入到设备列表中(插入一个设备的基本信息)
			  Map<String, String> mapItem = new HashMap<String, String>();
			  // The status key "config.equiipment.status" is the same literal the status parsers
			  // write, so these strings must stay identical.
			  mapItem.put("config.equipment.code", equipmentBaseBean.getEquipmentCode());
			  mapItem.put("config.equipment.type", equipmentBaseBean.getEquipmentType());
			  mapItem.put("config.equipment.name", equipmentBaseBean.getEquipmentName());
			  mapItem.put("config.equipment.address", equipmentBaseBean.getEquipmentAddress());
			  mapItem.put("config.equiipment.status", String.valueOf(equipmentBaseBean.isEquipmentIsOnline()));
			  equipmentList.add(mapItem);
    		}else{
    			//取到当前设备的基本信息
    			subEndIndex = recvMsg.indexOf("@;", subStartIndex);
    			if(subEndIndex < 0){
    				Logger.e("设备信息返回消息格式错误!");
    				return false;
    			}
    			equipmentInfo = recvMsg.substring(subStartIndex, subEndIndex);
    			// Moves past the two-char "@;" separator to the next device.
    			subStartIndex = recvMsg.indexOf("@;", subStartIndex)+2;
    			equipmentBaseBean = resolveEquipmentInfo(equipmentInfo);
    			if(equipmentBaseBean == null){
    				Logger.e("设备信息返回消息格式错误!");
    				return false;
    			}
    			Logger.d("当前是第"+i+"个设备");
    			Logger.d("设备的基本信息:"+"code:"+equipmentBaseBean.getEquipmentCode()+";type:"+equipmentBaseBean.getEquipmentType()+";name:"+equipmentBaseBean.getEquipmentName()+";address:"+equipmentBaseBean.getEquipmentAddress());
    			//更新数据结构,插入到设备列表中
    			Map<String, String> mapItem = new HashMap<String, String>();
    			mapItem.put("config.equipment.code", equipmentBaseBean.getEquipmentCode());
    			mapItem.put("config.equipment.type", equipmentBaseBean.getEquipmentType());
    			mapItem.put("config.equipment.name", equipmentBaseBean.getEquipmentName());
    			mapItem.put("config.equipment.address", equipmentBaseBean.getEquipmentAddress());
    			mapItem.put("config.equiipment.status", String.valueOf(equipmentBaseBean.isEquipmentIsOnline()));
    			equipmentList.add(mapItem);
    		}
    	}
    	//将返回的设备列表写入到设备列表的本地缓存中
    	SharedPreferencesUtil.setPreferenceMap("equipment_preferences","config.equipment.info",equipmentList);
		
    	return true;
    }
    
    /**
     * 处理用户获取设备在线状态消息返回
     * */
    public static Set<String> dealQueryEquipmentsStatusReturn(String recvMsg){
	   
	   //处理返回设备在线状态，用于解析当前在线的设备
	   Set<String> equipmentSet = new HashSet<String>();
	   // Null, empty, wrong-code and no-device replies all return null, not an empty set.
	   if(recvMsg==null || recvMsg.equals("")){
		   Logger.e("获取用户设备在线状态返回消息为空!");
		   return null;
	   }
	   if(recvMsg.length() < 3){
		   Logger.e("获取用户设备在线状态返回消息格式错误!");
		   return null;
	   }
	   // Chars 1 and 2 hold the message code; char 0 is skipped.
	   String recvMsgType = recvMsg.substring(1, 3);
	   if(!recvMsgType.equals("12")){
		   Logger.e("获取用户设备在线状态返回的消息码错误，返回码是:"+recvMsgType);
		   equipmentSet.add("-1");
		   // The "-1" added just above is lost, since null is returned.
		   return null;
	   }
	   // Counts '@' anywhere in the reply, one per device entry.
	   int onlineEquipmentNums = subStringNums(recvMsg, "@");
	   if(onlineEquipmentNums == 0){
		   Logger.d("当前没有设备在线");
		   return null;
	   }
	   Logger.d("当前更新在线状态的设备数为:"+onlineEquipmentNums);
	   String endSign = "@";
	   int subStartIndex = 3;
	   int subEndIndex = 3;
	   
	   // Example: "x12A1@1,B2@1" has two '@'. The first pass takes "A1" (3 to 5) and jumps past
	   // ',' to index 8. The second takes "B2"; no ',' follows, so the loop stops with {A1, B2}.
	   for(int i=onlineEquipmentNums;i>0;i--){
		   subEndIndex = recvMsg.indexOf(endSign, subStartIndex);
		   if(subEndIndex < 0){
			   break;
		   }
		   equipmentSet.add(recvMsg.substring(subStartIndex, subEndIndex));
		   // Text between '@' and the next ',' is skipped; only the code before '@' is kept.
		   int nextIndex = recvMsg.indexOf(",", subStartIndex);
		   if(nextIndex < 0){
			   break;
		   }
		   subStartIndex = nextIndex + 1;
	    }
	   Logger.e("更新缓存中设备的在线状态，现在都是更新位在线，需要修改!");
	   // Every listed code is written as "true". Codes missing from the reply keep their stored
	   // status.
	   for(String equipmentCode:equipmentSet){
		   //更新设备在线状态为在线
		   SharedPreferencesUtil.setPreferenceMapItem("equipment_preferences","config.equipment.info",equipmentCode,"config.equiipment.status", String.valueOf(true));
	   }
    return equipmentSet;
  }
    
    /**
   	 * 处理设备在线状态变化消息.
   	 * 包含:设备在线状态变化+设备类型返回
   	 * */
   	public static HashMap<String,String> dealEquipmentStatusChange(String recvMsg){
   		// Both maps are keyed by device code, so a repeated code keeps its last entry.
   		HashMap<String, String> equipmentStatus = new HashMap<String, String>();
   		HashMap<String, String> equipmentTypeChange = new HashMap<String, String>();
   		//处理返回内容,更新内存数据
   		
   		//获取一个设备的在线状态变化消息
   		int equipmentsNum = subStringNums(recvMsg, "@");
   		if(equipmentsNum == 0){
   			Logger.e("设备在线情况消息中没有包含具体设备");
   			 return null;
   		}
   		Logger.d("更新的设备状态数为:"+equipmentsNum);
   		// Entries begin at index 3, after a three-char header.
   		int subStartIndex = 3;
	   
   		for(int i=equipmentsNum;i>0;i--){
   			int atIndex = recvMsg.indexOf("@", subStartIndex);
   			int ampIndex = recvMsg.indexOf("&", subStartIndex);
   			// Each entry needs a '@', then a '&' after it, then two more chars. The first bad
   			// entry ends the loop and keeps what was parsed so far.
   			if(atIndex < 0 || ampIndex < atIndex + 1 || ampIndex + 3 > recvMsg.length()){
   				Logger.e("设备在线情况消息格式错误");
   				break;
   			}
   			// Example: "xxxC1@T&01,C2@U&00" gives C1 with type T and status 01, then C2 with type
   			// U and status 00.
   			String equipmentCode = recvMsg.substring(subStartIndex, recvMsg.indexOf("@", subStartIndex));
   			String status = recvMsg.substring(recvMsg.indexOf("&", subStartIndex)+1,recvMsg.indexOf("&", subStartIndex)+3);
   			String equipmentType = recvMsg.substring(recvMsg.indexOf("@", subStartIndex)+1,recvMsg.indexOf("&", subStartIndex));
   			// With no later ',', indexOf gives -1 and subStartIndex becomes 0, so any further pass
   			// scans from the start of the message.
   			subStartIndex = recvMsg.indexOf(",", subStartIndex)+1;
   			
   			Logger.e("设备编码:"+equipmentCode);
   			Logger.e("设备在线状态:"+status);
   			Logger.e("设备类型: "+equipmentType);
   			
     		// An empty code, as in "@T&01", is not stored.
     		if(equipmentCode!=null && !equipmentCode.equals("")){
     			equipmentStatus.put(equipmentCode, status);
     			equipmentTypeChange.put(equipmentCode, equipmentType);
     		}
   		}
   		//更新缓存数据
   		for(Map.Entry<String, String> entry:equipmentStatus.entrySet()){
   			// The two-char status is stored as received, not as "true".
   			SharedPreferencesUtil.setPreferenceMapItem("equipment_preferences","config.equipment.info",entry.getKey(),"config.equiipment.status", entry.getValue());
   		}
   		for(Map.Entry<String, String> entry:equipmentTypeChange.entrySet()){
   			SharedPreferencesUtil.setPreferenceMapItem("equipment_preferences","config.equipment.info",entry.getKey(),"config.equipment.type", entry.getValue());
   		}
   		// Returns null only when the reply has no '@'. If the first entry is malformed, the map is
   		// empty.
   		return equipmentStatus;
   	}
    
    /**
     * 处理查询设备参数返回消息
     * */
    public static Map<String, String> dealQueryArgsReturn(String recvMsg){
    	//判断消息格式，和CRC校验
    	Map<String, String> queryArgs = null;
    	if(recvMsg ==null || recvMsg.equals("")){
    		return null;
    	}else{
    	   // With no '^', indexOf gives -1 and the body starts at 0.
    	   int bodyStart = recvMsg.indexOf("^")+1;
    	   int bodyEnd = recvMsg.lastIndexOf("#");
    	   // This also catches a missing '#', since lastIndexOf then gives -1.
    	   if(bodyEnd < bodyStart){
    		   Logger.e("消息格式错误!");
    		   return null;
    	   }
    	   recvMsg = recvMsg.substring(bodyStart, bodyEnd);
    	   // Escapes are undone only inside the body between the first '^' and the last '#'. The
    	   // CRC and all offsets below apply to the unescaped text. With no '^', the body starts
    	   // at index 0. An escape is matched only on a byte boundary, an even offset.
    	   if(recvMsg.contains("5E7D")){
    		   recvMsg = recvMsg.replaceAll("\\G((?:..)*?)5E7D", "$17E");
    	   }
    	   if(recvMsg.contains("5E5D")){
    		   recvMsg = recvMsg.replaceAll("\\G((?:..)*?)5E5D", "$15E");
    	   }
    	   Logger.d("转义后的字符串是:"+recvMsg);
    	   // 34 = a 28-char header, a 4-char CRC and 2 trailing chars. Anything shorter can't hold
    	   // them.
    	   if(recvMsg.length() < 34){
    		   Logger.e("消息长度错误!");
    		   return null;
    	   }
    	   //CRC校验
    	   String verifyString = recvMsg.substring(2, recvMsg.length()-6);
    	   Logger.d("需要进行校验的字符串是:"+verifyString);
    	   // Example with length 40: the verified text is [2,34), the CRC is [34,38) and [38,40)
    	   // is ignored.
    	   String crc16 = recvMsg.substring(recvMsg.length()-6,recvMsg.length()-2);
    	   if(!crc16.equals(Crc16CheckUtil.getCrc16(verifyString))){
    		   Logger.e("CRC校验出错!");
    		   return null;
    	   }else{
    		   Logger.d("检验码正确!");
    	   }
    	   // 16+6+6 = 28, and the end works out to length-6. So a length of 40 leaves [28,34), six
    	   // chars, and a length of 34 leaves an empty body and an empty map.
    	   recvMsg = recvMsg.substring(16+6+6, recvMsg.length()-34+16+6+6);
    	   Logger.d("数据体是："+recvMsg);
    	   //解析数据
    	   queryArgs = getArgs(recvMsg);
    	   return queryArgs;
    	}
    }
    /**
     * 处理错误码返回消息
     * */
    private static void dealErrorResponse(String recvMsg,String errorCode){
    	
    	// Return values are dropped. Only the cache writes made by the "12" and "32" parsers last;
    	// any other code does nothing.
    	switch (errorCode) {
		case "01":
			dealQueryArgsReturn(recvMsg);
			break;
        case "12":
        	dealQueryEquipmentsStatusReturn(recvMsg);
			break;
        case "32":
        	dealQueryEquipmentsReturn(recvMsg);
        	break;
		default:
			
			break;
		}
    }
    
    /**
     * 根据参数码进行转换
     * 每个参数的长度字段包含长度和参数码本身
     * */
    private static Map<String, String> getArgs(String recvMsg){
    	 // The data is a chain of entries: 2 hex chars of length L, a 4-char parameter code, then
    	 // the value. L counts its own byte and the code's two bytes, so the whole entry spans 2L
    	 // chars.
    	 int subStartIndex = 0;
    	 int subEndIndex = 2;
    	 Map<String, String> argsMap = new HashMap<String, String>();
    	 while(true){
    		 if(subStartIndex<recvMsg.length() && subEndIndex<=recvMsg.length()){
    			 //计算参数长度
    			 int checkValueLen = 0;
    			 try {
    				 // If parsing fails, L stays 0, which makes the end below fall before the
    				 // start and ends the loop.
    				 checkValueLen = Integer.parseInt(StringUtil.hexStrToInt(recvMsg.substring(subStartIndex, subEndIndex)));
    			 } catch (Exception e) {
    				 e.printStackTrace();
    			 }
    			 
    			 subStartIndex += 2;
    			 subEndIndex += 4;
    			 if(subEndIndex > recvMsg.length()){
    				 break;
    			 }
    			 
    			 String paramsName = recvMsg.substring(subStartIndex, subEndIndex);
    			 //处理参数名字符串
    			 paramsName = StringUtil.strReversal(paramsName);
    			 
    			 subStartIndex += 4;
    			 // The end works out to entryStart + 2L. Example: "050A001234" has L=5, so the
    			 // value is "1234", chars 6 to 10. Any L below 3 stops the parse.
    			 subEndIndex = subStartIndex - 6 + (checkValueLen*2);
    			 if(subEndIndex < subStartIndex || subEndIndex > recvMsg.length()){
    				 Logger.e("参数长度错误!");
    				 break;
    			 }
    			 
    			 String paramsValue = recvMsg.substring(subStartIndex, subEndIndex);
    			 
    			 // The code's text after strReversal is compared here. For "000A" the value is
    			 // kept as raw hex; every other value is converted.
    			 if(paramsName.equals("000A")){
    				 Logger.d("Version:"+paramsValue);
    			 }else{
    			 try {
					paramsValue = dealHexString(paramsName, paramsValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
    			 }
    			 //将键值对写入Map中
    			 argsMap.put(paramsName, paramsValue);
    			 
    			 // The next entry starts right where this value ends.
    			 subStartIndex = subEndIndex;
    			 subEndIndex = subStartIndex + 2;
    			 
    		 } else {
    			 break;
    		 }
    	 }
    	 return argsMap;
    }

    /**
     * 根据参数值编码进行转换
     * */
    private static String dealHexString(String paramsName, String paramsValue){
    	// Values for the listed codes go through hexStrToUInt; all others go through hexStrToInt.
    	switch (paramsName) {
		case "0470":
		case "0471":
		case "054B":
		case "054C":
		case "054D":
		case "054E":
		case "0472":
		case "0473":
		case "055B":
		case "055C":
		case "055D":
		case "055E":
		case "0474":
		case "0475":
		case "056B":
		case "056C":
		case "056D":
		case "056E":
		case "0476":
		case "0477":
		case "057B":
		case "057C":
		case "057D":
		case "057E":
		case "0478":
		case "0479":
		case "058B":
		case "058C":
		case "058D":
		case "058E":
		case "047D":
		case "05AC":
		case "05AE":
			try {
				return StringUtil.hexStrToUInt(paramsValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		// When a conversion throws, control breaks out to the final return "", so a bad value is
		// stored as "".
		break;

		default:
			try {
				return StringUtil.hexStrToInt(paramsValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
    	return "";
    }
    
    //统计字符串中某字符的个数
    private static int subStringNums(String source,String str){
    	// Counts matches recursively, one call per match; for example ("a;b;c", ";") gives 2. A
    	// null source throws NullPointerException.
    	if(source.indexOf(str)==-1){
    		return 0;
    	}
    	// The next search starts one char after the match, so multi-char patterns could overlap.
    	// Callers here pass single chars.
    	return 1+subStringNums(source.substring(source.indexOf(str)+1), str);
    }
    
    private static EquipmentBaseBean resolveEquipmentInfo(String equipmentInfoStr){
    	
    	EquipmentBaseBean equipmentBaseBean = new EquipmentBaseBean();
    	int start = 0;
    	// Splits "code@&type@&name@&address", for example "C1@&T1@&N1@&A1". If any of the first
    	// three separators is missing, the result is null.
    	int end = equipmentInfoStr.indexOf("@&");
    	if(end < 0){
    		return null;
    	}
    	equipmentBaseBean.setEquipmentCode(equipmentInfoStr.substring(start, end));
    	
    	start = end+2;
    	end = equipmentInfoStr.indexOf("@&", start);
    	if(end < 0){
    		return null;
    	}
    	equipmentBaseBean.setEquipmentType(equipmentInfoStr.substring(start, end));
    	
    	start = end+2;
    	end = equipmentInfoStr.indexOf("@&", start);
    	if(end < 0){
    		return null;
    	}
    	equipmentBaseBean.setEquipmentName(equipmentInfoStr.substring(start, end));
    	
    	start = end+2;
    	// The address is the rest of the string, so it may itself contain "@&".
    	end = equipmentInfoStr.length();
    	equipmentBaseBean.setEquipmentAddress(equipmentInfoStr.substring(start, end));
    	
    	return equipmentBaseBean;
    }
    private  static boolean checkSocketResponseCode(String responseCode, String code) {
    	// Response codes "35" and "36" accept only "01", and "32" accepts "12" or "32". Any other
    	// response code must equal code exactly.
    	if(responseCode.equals("35") || responseCode.equals("36")){
    		if(code.equals("01")){
    			return true;
    		}
    		return false;
    	}
    	if (responseCode.equals("32")) {
			if (code.equals("12") || code.equals("32")) {
				return true;
			}
			 return false;
		}

		if (responseCode.equals(code)) {
			return true;
		} else {
			return false;
		}

	}
    
}
