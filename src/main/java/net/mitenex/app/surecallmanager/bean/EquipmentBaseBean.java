/*
 * Plain holder for one listed booster: values come in through the constructor or setters and are
 * read back unchanged, with no checks on any of them.
 */
package net.mitenex.app.surecallmanager.bean;

/**
 * A booster as the server lists it: code, type, name, address and whether it is online.
 */
public class EquipmentBaseBean {
    private String equipmentCode;
    private String equipmentType;
    private String equipmentName;
    private String equipmentAddress;
    /**
     * Settable only through the full constructor, since it has no setter.
     */
    private boolean equipmentIsOnline;

    /**
     * Leaves every string null and the online flag false until setters fill them.
     */
    public EquipmentBaseBean() {
    }

    /**
     * Takes all five values at once and is the only way to set the online flag.
     */
    public EquipmentBaseBean(String equipmentCode, String equipmentType, String equipmentName,
                             String equipmentAddress, boolean equipmentIsOnline) {
        this.equipmentCode = equipmentCode;
        this.equipmentType = equipmentType;
        this.equipmentName = equipmentName;
        this.equipmentAddress = equipmentAddress;
        this.equipmentIsOnline = equipmentIsOnline;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public boolean isEquipmentIsOnline() {
        return equipmentIsOnline;
    }
}
