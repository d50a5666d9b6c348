/*
 * Keeps two process-wide maps keyed by parameter name: the values as first read and the values
 * after editing. Both are static, and the getters return the live maps, not copies.
 */
package net.mitenex.app.surecallmanager.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类用于保存参数的原始值和修改值
 */
public class EquipmentSetArgsBean {
    private static Map<String,String> srcArgs = new HashMap<>();
    private static Map<String,String> editArgs = new HashMap<>();

    public static Map<String, String> getSrcArgs() {
        return srcArgs;
    }

    /**
     * A null value becomes an empty string here, while setEditArgs stores null as given.
     */
    public static void setSrcArgs(String strTypeName, String strValue) {
        if (strValue == null){
            srcArgs.put(strTypeName,"");
        }else{
            srcArgs.put(strTypeName,strValue);
        }
    }

    public static Map<String, String> getEditArgs() {
        return editArgs;
    }

    public static void setEditArgs(String strTypeName, String strValue) {
        editArgs.put(strTypeName,strValue);
    }


}
