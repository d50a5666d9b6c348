/*
 * Holds one piece of equipment's identity together with a flat snapshot of per-band radio readings
 * and alarm flags, as plain mutable properties with no logic of their own. The constructor fills
 * four identity values; every other field starts at the Java default (0, false or null) and
 * changes only through its own setter. Five bands (LTE_A, LTE_V, Cellular, PCS, AWS) each carry
 * the same twenty fields, ten int readings and ten boolean flags, split into uplink and downlink
 * pairs. Getters return exactly what was last set; nothing is computed, checked, clamped or
 * cross-linked, so callers decide which ranges and combinations are valid.
 */
package net.mitenex.app.surecallmanager.bean;

/**
 * The class does not override equals, hashCode or toString, so two beans holding identical
 * readings are equal only when they are the same object, and collections keyed on beans use
 * identity.
 */
public class EquipmentBean {
    /**
     * Name, image id, code and type are all filled by the constructor, so a new bean holds them
     * from the start unless the caller passes null or 0.
     */
    private String equipmentName;
    /**
     * Kept as a plain int and handed back unchanged; the bean attaches no further meaning to it.
     */
    private int equipmentImageId;
    private String equipmentCode;
    /**
     * The address is the only identity field the constructor skips, so it reads as null until
     * setEquipmentAddress is called, and code that displays or parses it must handle that null.
     */
    private String equipmentAddress;
    private String equipmentType;
    /**
     * Each band block opens with its ints in uplink/downlink pairs, except that uplink has an
     * output power reading and downlink has an outside signal strength reading; neither has the
     * other direction's counterpart.
     */
    private int lteAUplinkAttenuation;//上行衰减量
    private int lteADownlinkAttenuation;//下行衰减量
    /**
     * Manual and automatic attenuation sit beside the overall attenuation but are independent
     * fields: on a fresh bean, setLteAUplinkManualAttenuation(5) still leaves
     * getLteAUplinkAttenuation() at 0.
     */
    private int lteAUplinkManualAttenuation;//上行手动衰减量
    private int lteADownlinkManualAttenuation;//下行手动衰减量
    private int lteAUplinkAutoAttenuation;//上行自动衰减量
    private int lteADownlinkAutoAttenuation;//下行自动衰减量
    /**
     * Gain and attenuation share no storage, so changing one never shifts the other.
     */
    private int lteAUplinkGain;//上行增益
    private int lteADownlinkGain;//下行增益
    private int lteAUplinkOutputPower;//上行输出功率
    private int lteADownlinkOutsideSignalStrength;//下行外部信号强度
    /**
     * The ten booleans of each band start false, so a freshly built bean reports every alarm clear
     * and every switch and status flag false until readings are copied in.
     */
    private boolean lteAUplinkUpOrDownlinkStatus;//上行上下行状态
    private boolean lteADownlinkUpOrDownlinkStatus;//下行上下行状态
    private boolean lteAUplinkBandOnOrOff;//上行频段开关状态
    private boolean lteADownlinkBandOnOrOff;//下行频段开关状态
    /**
     * Alarm flags come in uplink/downlink pairs, and each direction is raised or cleared on its
     * own.
     */
    private boolean lteAUplinkOverPower;//上行过功率告警
    private boolean lteADownlinkOverPower;//下行过功率告警
    private boolean lteAUplinkOscillation;//上行振荡告警
    private boolean lteADownlinkOscillation;//下行振荡告警
    private boolean lteAUplinkOverAttenuation;//上行过衰减告警
    private boolean lteADownlinkOverAttenuation;//下行过衰减告警

    /*LTE_V*/
    private int lteVUplinkAttenuation;//上行衰减量
    /**
     * LTE_V repeats LTE_A's twenty fields in the same order and with the same types; only the
     * prefix differs, so code mapping a reading onto a band must choose the right prefix for every
     * value.
     */
    private int lteVDownlinkAttenuation;//下行衰减量
    private int lteVUplinkManualAttenuation;//上行手动衰减量
    private int lteVDownlinkManualAttenuation;//下行手动衰减量
    private int lteVUplinkAutoAttenuation;//上行自动衰减量
    private int lteVDownlinkAutoAttenuation;//下行自动衰减量
    private int lteVUplinkGain;//上行增益
    private int lteVDownlinkGain;//下行增益
    private int lteVUplinkOutputPower;//上行输出功率
    private int lteVDownlinkOutsideSignalStrength;//下行外部信号强度
    private boolean lteVUplinkUpOrDownlinkStatus;//上行上下行状态
    private boolean lteVDownlinkUpOrDownlinkStatus;//下行上下行状态
    private boolean lteVUplinkBandOnOrOff;//上行频段开关状态
    private boolean lteVDownlinkBandOnOrOff;//下行频段开关状态
    private boolean lteVUplinkOverPower;//上行过功率告警
    private boolean lteVDownlinkOverPower;//下行过功率告警
    private boolean lteVUplinkOscillation;//上行振荡告警
    private boolean lteVDownlinkOscillation;//下行振荡告警
    private boolean lteVUplinkOverAttenuation;//上行过衰减告警
    private boolean lteVDownlinkOverAttenuation;//下行过衰减告警

    /*CELLULAR*/
    private int CellularUplinkAttenuation;//上行衰减量
    /**
     * From Cellular on, field names begin with a capital letter. With java.beans introspection,
     * the property derived from getCellularUplinkAttenuation is cellularUplinkAttenuation, with a
     * lowercase c, so tools that bind by field name and tools that bind by accessor see different
     * names for this band.
     */
    private int CellularDownlinkAttenuation;//下行衰减量
    private int CellularUplinkManualAttenuation;//上行手动衰减量
    private int CellularDownlinkManualAttenuation;//下行手动衰减量
    private int CellularUplinkAutoAttenuation;//上行自动衰减量
    private int CellularDownlinkAutoAttenuation;//下行自动衰减量
    private int CellularUplinkGain;//上行增益
    private int CellularDownlinkGain;//下行增益
    private int CellularUplinkOutputPower;//上行输出功率
    private int CellularDownlinkOutsideSignalStrength;//下行外部信号强度
    private boolean CellularUplinkUpOrDownlinkStatus;//上行上下行状态
    private boolean CellularDownlinkUpOrDownlinkStatus;//下行上下行状态
    private boolean CellularUplinkBandOnOrOff;//上行频段开关状态
    private boolean CellularDownlinkBandOnOrOff;//下行频段开关状态
    private boolean CellularUplinkOverPower;//上行过功率告警
    private boolean CellularDownlinkOverPower;//下行过功率告警
    private boolean CellularUplinkOscillation;//上行振荡告警
    private boolean CellularDownlinkOscillation;//下行振荡告警
    private boolean CellularUplinkOverAttenuation;//上行过衰减告警
    private boolean CellularDownlinkOverAttenuation;//下行过衰减告警

    /*PCS*/
    private int PCSUplinkAttenuation;//上行衰减量
    /**
     * For PCS the leading capitals run several letters, so java.beans decapitalisation leaves the
     * name as it is, and the property from getPCSUplinkAttenuation is PCSUplinkAttenuation, the
     * same as the field name.
     */
    private int PCSDownlinkAttenuation;//下行衰减量
    private int PCSUplinkManualAttenuation;//上行手动衰减量
    private int PCSDownlinkManualAttenuation;//下行手动衰减量
    private int PCSUplinkAutoAttenuation;//上行自动衰减量
    private int PCSDownlinkAutoAttenuation;//下行自动衰减量
    private int PCSUplinkGain;//上行增益
    private int PCSDownlinkGain;//下行增益
    private int PCSUplinkOutputPower;//上行输出功率
    private int PCSDownlinkOutsideSignalStrength;//下行外部信号强度
    private boolean PCSUplinkUpOrDownlinkStatus;//上行上下行状态
    private boolean PCSDownlinkUpOrDownlinkStatus;//下行上下行状态
    private boolean PCSUplinkBandOnOrOff;//上行频段开关状态
    private boolean PCSDownlinkBandOnOrOff;//下行频段开关状态
    private boolean PCSUplinkOverPower;//上行过功率告警
    private boolean PCSDownlinkOverPower;//下行过功率告警
    private boolean PCSUplinkOscillation;//上行振荡告警
    private boolean PCSDownlinkOscillation;//下行振荡告警
    private boolean PCSUplinkOverAttenuation;//上行过衰减告警
    private boolean PCSDownlinkOverAttenuation;//下行过衰减告警

    /*AWS*/
    private int AWSUplinkAttenuation;//上行衰减量
    /**
     * AWS has the same layout as the other four bands; a field added to one band is invisible to
     * any code that reads the others.
     */
    private int AWSDownlinkAttenuation;//下行衰减量
    private int AWSUplinkManualAttenuation;//上行手动衰减量
    private int AWSDownlinkManualAttenuation;//下行手动衰减量
    private int AWSUplinkAutoAttenuation;//上行自动衰减量
    private int AWSDownlinkAutoAttenuation;//下行自动衰减量
    private int AWSUplinkGain;//上行增益
    private int AWSDownlinkGain;//下行增益
    private int AWSUplinkOutputPower;//上行输出功率
    private int AWSDownlinkOutsideSignalStrength;//下行外部信号强度
    private boolean AWSUplinkUpOrDownlinkStatus;//上行上下行状态
    private boolean AWSDownlinkUpOrDownlinkStatus;//下行上下行状态
    private boolean AWSUplinkBandOnOrOff;//上行频段开关状态
    private boolean AWSDownlinkBandOnOrOff;//下行频段开关状态
    private boolean AWSUplinkOverPower;//上行过功率告警
    private boolean AWSDownlinkOverPower;//下行过功率告警
    private boolean AWSUplinkOscillation;//上行振荡告警
    private boolean AWSDownlinkOscillation;//下行振荡告警
    private boolean AWSUplinkOverAttenuation;//上行过衰减告警
    private boolean AWSDownlinkOverAttenuation;//下行过衰减告警

    /**
     * This is the only constructor, and there is no no-argument constructor, so anything creating
     * instances must supply these four values. They are stored as passed, with no null or range
     * check, while the address and all band readings keep their defaults.
     */
    public EquipmentBean(String equipmentName, int equipmentImageId, String equipmentCode, String equipmentType) {
        this.equipmentName = equipmentName;
        this.equipmentImageId = equipmentImageId;
        this.equipmentCode = equipmentCode;
        this.equipmentType = equipmentType;
    }

    /**
     * The String accessors store and return the reference itself, so whatever the caller passed,
     * including null, comes back unchanged.
     */
    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public int getEquipmentImageId() {
        return equipmentImageId;
    }

    /**
     * The image id can change after construction, so code showing the bean should read it again
     * rather than cache the first value.
     */
    public void setEquipmentImageId(int equipmentImageId) {
        this.equipmentImageId = equipmentImageId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    /**
     * Calling this is the only way the address gets a value; a second call overwrites the first
     * with no record of the earlier address.
     */
    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    /**
     * The type is free text. Nothing here compares it against a known set, so callers that branch
     * on it must match the exact string stored.
     */
    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    /**
     * Each LTE_A getter returns the raw int last stored, in whatever unit the writer used; the
     * bean never scales or converts, so readers must assume the same unit.
     */
    public int getLteAUplinkAttenuation() {
        return lteAUplinkAttenuation;
    }

    /**
     * Setters accept any int, negative or very large, without clamping; for example,
     * setLteAUplinkAttenuation(-3) is stored and read back as -3.
     */
    public void setLteAUplinkAttenuation(int lteAUplinkAttenuation) {
        this.lteAUplinkAttenuation = lteAUplinkAttenuation;
    }

    public int getLteADownlinkAttenuation() {
        return lteADownlinkAttenuation;
    }

    public void setLteADownlinkAttenuation(int lteADownlinkAttenuation) {
        this.lteADownlinkAttenuation = lteADownlinkAttenuation;
    }

    /**
     * Any combination of manual and automatic attenuation is the caller's to compute. With manual
     * 4 and automatic 6 set, the overall getter still returns only what setLteAUplinkAttenuation
     * last stored.
     */
    public int getLteAUplinkManualAttenuation() {
        return lteAUplinkManualAttenuation;
    }

    public void setLteAUplinkManualAttenuation(int lteAUplinkManualAttenuation) {
        this.lteAUplinkManualAttenuation = lteAUplinkManualAttenuation;
    }

    public int getLteADownlinkManualAttenuation() {
        return lteADownlinkManualAttenuation;
    }

    public void setLteADownlinkManualAttenuation(int lteADownlinkManualAttenuation) {
        this.lteADownlinkManualAttenuation = lteADownlinkManualAttenuation;
    }

    /**
     * The automatic value is a stored number like the rest; the bean keeps no flag saying which
     * control mode produced it.
     */
    public int getLteAUplinkAutoAttenuation() {
        return lteAUplinkAutoAttenuation;
    }

    public void setLteAUplinkAutoAttenuation(int lteAUplinkAutoAttenuation) {
        this.lteAUplinkAutoAttenuation = lteAUplinkAutoAttenuation;
    }

    public int getLteADownlinkAutoAttenuation() {
        return lteADownlinkAutoAttenuation;
    }

    public void setLteADownlinkAutoAttenuation(int lteADownlinkAutoAttenuation) {
        this.lteADownlinkAutoAttenuation = lteADownlinkAutoAttenuation;
    }

    public int getLteAUplinkGain() {
        return lteAUplinkGain;
    }

    public void setLteAUplinkGain(int lteAUplinkGain) {
        this.lteAUplinkGain = lteAUplinkGain;
    }

    /**
     * Uplink and downlink gain are separate ints, so a symmetric setting takes two setter calls
     * with the same number.
     */
    public int getLteADownlinkGain() {
        return lteADownlinkGain;
    }

    public void setLteADownlinkGain(int lteADownlinkGain) {
        this.lteADownlinkGain = lteADownlinkGain;
    }

    /**
     * Output power has only an uplink accessor in each band; no method returns a downlink output
     * power.
     */
    public int getLteAUplinkOutputPower() {
        return lteAUplinkOutputPower;
    }

    public void setLteAUplinkOutputPower(int lteAUplinkOutputPower) {
        this.lteAUplinkOutputPower = lteAUplinkOutputPower;
    }

    /**
     * Outside signal strength is the tenth int of the band and has a downlink accessor only; like
     * every int here, it can hold negative values, so a stored -70 reads back as -70.
     */
    public int getLteADownlinkOutsideSignalStrength() {
        return lteADownlinkOutsideSignalStrength;
    }

    public void setLteADownlinkOutsideSignalStrength(int lteADownlinkOutsideSignalStrength) {
        this.lteADownlinkOutsideSignalStrength = lteADownlinkOutsideSignalStrength;
    }

    /**
     * Boolean getters use the is prefix and setters use set, the JavaBeans naming that
     * introspection expects for boolean properties.
     */
    public boolean isLteAUplinkUpOrDownlinkStatus() {
        return lteAUplinkUpOrDownlinkStatus;
    }

    public void setLteAUplinkUpOrDownlinkStatus(boolean lteAUplinkUpOrDownlinkStatus) {
        this.lteAUplinkUpOrDownlinkStatus = lteAUplinkUpOrDownlinkStatus;
    }

    /**
     * Nothing ties the uplink status flag to the downlink one, so both can be true, both false, or
     * either alone.
     */
    public boolean isLteADownlinkUpOrDownlinkStatus() {
        return lteADownlinkUpOrDownlinkStatus;
    }

    public void setLteADownlinkUpOrDownlinkStatus(boolean lteADownlinkUpOrDownlinkStatus) {
        this.lteADownlinkUpOrDownlinkStatus = lteADownlinkUpOrDownlinkStatus;
    }

    /**
     * Switching a direction's band flag does not clear that direction's readings or alarms; they
     * keep their last stored values.
     */
    public boolean isLteAUplinkBandOnOrOff() {
        return lteAUplinkBandOnOrOff;
    }

    public void setLteAUplinkBandOnOrOff(boolean lteAUplinkBandOnOrOff) {
        this.lteAUplinkBandOnOrOff = lteAUplinkBandOnOrOff;
    }

    public boolean isLteADownlinkBandOnOrOff() {
        return lteADownlinkBandOnOrOff;
    }

    public void setLteADownlinkBandOnOrOff(boolean lteADownlinkBandOnOrOff) {
        this.lteADownlinkBandOnOrOff = lteADownlinkBandOnOrOff;
    }

    /**
     * Over-power, oscillation and over-attenuation alarms are independent booleans. Any number of
     * them may be true at once, and each stays set until its own setter is called with false.
     */
    public boolean isLteAUplinkOverPower() {
        return lteAUplinkOverPower;
    }

    public void setLteAUplinkOverPower(boolean lteAUplinkOverPower) {
        this.lteAUplinkOverPower = lteAUplinkOverPower;
    }

    public boolean isLteADownlinkOverPower() {
        return lteADownlinkOverPower;
    }

    public void setLteADownlinkOverPower(boolean lteADownlinkOverPower) {
        this.lteADownlinkOverPower = lteADownlinkOverPower;
    }

    public boolean isLteAUplinkOscillation() {
        return lteAUplinkOscillation;
    }

    public void setLteAUplinkOscillation(boolean lteAUplinkOscillation) {
        this.lteAUplinkOscillation = lteAUplinkOscillation;
    }

    public boolean isLteADownlinkOscillation() {
        return lteADownlinkOscillation;
    }

    public void setLteADownlinkOscillation(boolean lteADownlinkOscillation) {
        this.lteADownlinkOscillation = lteADownlinkOscillation;
    }

    /**
     * This flag is separate from the attenuation numbers: storing a large attenuation does not
     * raise it, and raising it does not change any number.
     */
    public boolean isLteAUplinkOverAttenuation() {
        return lteAUplinkOverAttenuation;
    }

    public void setLteAUplinkOverAttenuation(boolean lteAUplinkOverAttenuation) {
        this.lteAUplinkOverAttenuation = lteAUplinkOverAttenuation;
    }

    /**
     * Last LTE_A accessor. The LTE_V block keeps the same order, so methods paired by position
     * across bands line up.
     */
    public boolean isLteADownlinkOverAttenuation() {
        return lteADownlinkOverAttenuation;
    }

    public void setLteADownlinkOverAttenuation(boolean lteADownlinkOverAttenuation) {
        this.lteADownlinkOverAttenuation = lteADownlinkOverAttenuation;
    }

    /**
     * The LTE_V accessors mirror the LTE_A set one for one.
     */
    public int getLteVUplinkAttenuation() {
        return lteVUplinkAttenuation;
    }

    /**
     * LTE_V values live in their own fields, so setLteAUplinkAttenuation(8) leaves
     * getLteVUplinkAttenuation() at whatever LTE_V last stored.
     */
    public void setLteVUplinkAttenuation(int lteVUplinkAttenuation) {
        this.lteVUplinkAttenuation = lteVUplinkAttenuation;
    }

    public int getLteVDownlinkAttenuation() {
        return lteVDownlinkAttenuation;
    }

    public void setLteVDownlinkAttenuation(int lteVDownlinkAttenuation) {
        this.lteVDownlinkAttenuation = lteVDownlinkAttenuation;
    }

    /**
     * LTE_V manual attenuation is independent of both its overall and automatic values, exactly as
     * in LTE_A.
     */
    public int getLteVUplinkManualAttenuation() {
        return lteVUplinkManualAttenuation;
    }

    public void setLteVUplinkManualAttenuation(int lteVUplinkManualAttenuation) {
        this.lteVUplinkManualAttenuation = lteVUplinkManualAttenuation;
    }

    public int getLteVDownlinkManualAttenuation() {
        return lteVDownlinkManualAttenuation;
    }

    public void setLteVDownlinkManualAttenuation(int lteVDownlinkManualAttenuation) {
        this.lteVDownlinkManualAttenuation = lteVDownlinkManualAttenuation;
    }

    public int getLteVUplinkAutoAttenuation() {
        return lteVUplinkAutoAttenuation;
    }

    public void setLteVUplinkAutoAttenuation(int lteVUplinkAutoAttenuation) {
        this.lteVUplinkAutoAttenuation = lteVUplinkAutoAttenuation;
    }

    public int getLteVDownlinkAutoAttenuation() {
        return lteVDownlinkAutoAttenuation;
    }

    public void setLteVDownlinkAutoAttenuation(int lteVDownlinkAutoAttenuation) {
        this.lteVDownlinkAutoAttenuation = lteVDownlinkAutoAttenuation;
    }

    public int getLteVUplinkGain() {
        return lteVUplinkGain;
    }

    public void setLteVUplinkGain(int lteVUplinkGain) {
        this.lteVUplinkGain = lteVUplinkGain;
    }

    public int getLteVDownlinkGain() {
        return lteVDownlinkGain;
    }

    public void setLteVDownlinkGain(int lteVDownlinkGain) {
        this.lteVDownlinkGain = lteVDownlinkGain;
    }

    /**
     * LTE_V has the same uplink-only output power and downlink-only outside strength accessors as
     * LTE_A.
     */
    public int getLteVUplinkOutputPower() {
        return lteVUplinkOutputPower;
    }

    public void setLteVUplinkOutputPower(int lteVUplinkOutputPower) {
        this.lteVUplinkOutputPower = lteVUplinkOutputPower;
    }

    public int getLteVDownlinkOutsideSignalStrength() {
        return lteVDownlinkOutsideSignalStrength;
    }

    public void setLteVDownlinkOutsideSignalStrength(int lteVDownlinkOutsideSignalStrength) {
        this.lteVDownlinkOutsideSignalStrength = lteVDownlinkOutsideSignalStrength;
    }

    public boolean isLteVUplinkUpOrDownlinkStatus() {
        return lteVUplinkUpOrDownlinkStatus;
    }

    public void setLteVUplinkUpOrDownlinkStatus(boolean lteVUplinkUpOrDownlinkStatus) {
        this.lteVUplinkUpOrDownlinkStatus = lteVUplinkUpOrDownlinkStatus;
    }

    public boolean isLteVDownlinkUpOrDownlinkStatus() {
        return lteVDownlinkUpOrDownlinkStatus;
    }

    public void setLteVDownlinkUpOrDownlinkStatus(boolean lteVDownlinkUpOrDownlinkStatus) {
        this.lteVDownlinkUpOrDownlinkStatus = lteVDownlinkUpOrDownlinkStatus;
    }

    /**
     * The LTE_V band flags default to false like every boolean here, so they read false in both
     * directions until set.
     */
    public boolean isLteVUplinkBandOnOrOff() {
        return lteVUplinkBandOnOrOff;
    }

    public void setLteVUplinkBandOnOrOff(boolean lteVUplinkBandOnOrOff) {
        this.lteVUplinkBandOnOrOff = lteVUplinkBandOnOrOff;
    }

    public boolean isLteVDownlinkBandOnOrOff() {
        return lteVDownlinkBandOnOrOff;
    }

    public void setLteVDownlinkBandOnOrOff(boolean lteVDownlinkBandOnOrOff) {
        this.lteVDownlinkBandOnOrOff = lteVDownlinkBandOnOrOff;
    }

    /**
     * An LTE_V alarm set here has no effect on the LTE_A alarm with the same suffix.
     */
    public boolean isLteVUplinkOverPower() {
        return lteVUplinkOverPower;
    }

    public void setLteVUplinkOverPower(boolean lteVUplinkOverPower) {
        this.lteVUplinkOverPower = lteVUplinkOverPower;
    }

    public boolean isLteVDownlinkOverPower() {
        return lteVDownlinkOverPower;
    }

    public void setLteVDownlinkOverPower(boolean lteVDownlinkOverPower) {
        this.lteVDownlinkOverPower = lteVDownlinkOverPower;
    }

    public boolean isLteVUplinkOscillation() {
        return lteVUplinkOscillation;
    }

    public void setLteVUplinkOscillation(boolean lteVUplinkOscillation) {
        this.lteVUplinkOscillation = lteVUplinkOscillation;
    }

    public boolean isLteVDownlinkOscillation() {
        return lteVDownlinkOscillation;
    }

    public void setLteVDownlinkOscillation(boolean lteVDownlinkOscillation) {
        this.lteVDownlinkOscillation = lteVDownlinkOscillation;
    }

    public boolean isLteVUplinkOverAttenuation() {
        return lteVUplinkOverAttenuation;
    }

    public void setLteVUplinkOverAttenuation(boolean lteVUplinkOverAttenuation) {
        this.lteVUplinkOverAttenuation = lteVUplinkOverAttenuation;
    }

    public boolean isLteVDownlinkOverAttenuation() {
        return lteVDownlinkOverAttenuation;
    }

    /**
     * Ends the LTE_V block. From here, setters take a parameter named value and use explicit
     * this., which behaves the same as the LTE-style setters.
     */
    public void setLteVDownlinkOverAttenuation(boolean lteVDownlinkOverAttenuation) {
        this.lteVDownlinkOverAttenuation = lteVDownlinkOverAttenuation;
    }

    /**
     * Each Cellular accessor reads or writes exactly one field of the Cellular block and touches
     * no other band.
     */
    public int getCellularUplinkAttenuation() {
        return this.CellularUplinkAttenuation;
    }

    public void setCellularUplinkAttenuation(int value) {
        this.CellularUplinkAttenuation = value;
    }

    public int getCellularDownlinkAttenuation() {
        return this.CellularDownlinkAttenuation;
    }

    public void setCellularDownlinkAttenuation(int value) {
        this.CellularDownlinkAttenuation = value;
    }

    public int getCellularUplinkManualAttenuation() {
        return this.CellularUplinkManualAttenuation;
    }

    public void setCellularUplinkManualAttenuation(int value) {
        this.CellularUplinkManualAttenuation = value;
    }

    public int getCellularDownlinkManualAttenuation() {
        return this.CellularDownlinkManualAttenuation;
    }

    public void setCellularDownlinkManualAttenuation(int value) {
        this.CellularDownlinkManualAttenuation = value;
    }

    /**
     * Uplink and downlink automatic attenuation are separate, so setting the uplink one leaves
     * downlink at its old value, which is 0 on a new bean.
     */
    public int getCellularUplinkAutoAttenuation() {
        return this.CellularUplinkAutoAttenuation;
    }

    public void setCellularUplinkAutoAttenuation(int value) {
        this.CellularUplinkAutoAttenuation = value;
    }

    public int getCellularDownlinkAutoAttenuation() {
        return this.CellularDownlinkAutoAttenuation;
    }

    public void setCellularDownlinkAutoAttenuation(int value) {
        this.CellularDownlinkAutoAttenuation = value;
    }

    public int getCellularUplinkGain() {
        return this.CellularUplinkGain;
    }

    public void setCellularUplinkGain(int value) {
        this.CellularUplinkGain = value;
    }

    public int getCellularDownlinkGain() {
        return this.CellularDownlinkGain;
    }

    public void setCellularDownlinkGain(int value) {
        this.CellularDownlinkGain = value;
    }

    /**
     * Since 0 is also the default, a stored 0 cannot be told apart from a reading that never
     * arrived; callers needing that distinction must track it outside the bean.
     */
    public int getCellularUplinkOutputPower() {
        return this.CellularUplinkOutputPower;
    }

    public void setCellularUplinkOutputPower(int value) {
        this.CellularUplinkOutputPower = value;
    }

    public int getCellularDownlinkOutsideSignalStrength() {
        return this.CellularDownlinkOutsideSignalStrength;
    }

    public void setCellularDownlinkOutsideSignalStrength(int value) {
        this.CellularDownlinkOutsideSignalStrength = value;
    }

    public boolean isCellularUplinkUpOrDownlinkStatus() {
        return this.CellularUplinkUpOrDownlinkStatus;
    }

    public void setCellularUplinkUpOrDownlinkStatus(boolean value) {
        this.CellularUplinkUpOrDownlinkStatus = value;
    }

    public boolean isCellularDownlinkUpOrDownlinkStatus() {
        return this.CellularDownlinkUpOrDownlinkStatus;
    }

    public void setCellularDownlinkUpOrDownlinkStatus(boolean value) {
        this.CellularDownlinkUpOrDownlinkStatus = value;
    }

    /**
     * A band flag read before any setter call returns false, the same as an explicit false.
     */
    public boolean isCellularUplinkBandOnOrOff() {
        return this.CellularUplinkBandOnOrOff;
    }

    public void setCellularUplinkBandOnOrOff(boolean value) {
        this.CellularUplinkBandOnOrOff = value;
    }

    public boolean isCellularDownlinkBandOnOrOff() {
        return this.CellularDownlinkBandOnOrOff;
    }

    public void setCellularDownlinkBandOnOrOff(boolean value) {
        this.CellularDownlinkBandOnOrOff = value;
    }

    public boolean isCellularUplinkOverPower() {
        return this.CellularUplinkOverPower;
    }

    public void setCellularUplinkOverPower(boolean value) {
        this.CellularUplinkOverPower = value;
    }

    public boolean isCellularDownlinkOverPower() {
        return this.CellularDownlinkOverPower;
    }

    public void setCellularDownlinkOverPower(boolean value) {
        this.CellularDownlinkOverPower = value;
    }

    /**
     * Oscillation flags for each direction change only through their own setters; nothing here
     * resets them automatically.
     */
    public boolean isCellularUplinkOscillation() {
        return this.CellularUplinkOscillation;
    }

    public void setCellularUplinkOscillation(boolean value) {
        this.CellularUplinkOscillation = value;
    }

    public boolean isCellularDownlinkOscillation() {
        return this.CellularDownlinkOscillation;
    }

    public void setCellularDownlinkOscillation(boolean value) {
        this.CellularDownlinkOscillation = value;
    }

    public boolean isCellularUplinkOverAttenuation() {
        return this.CellularUplinkOverAttenuation;
    }

    public void setCellularUplinkOverAttenuation(boolean value) {
        this.CellularUplinkOverAttenuation = value;
    }

    public boolean isCellularDownlinkOverAttenuation() {
        return this.CellularDownlinkOverAttenuation;
    }

    public void setCellularDownlinkOverAttenuation(boolean value) {
        this.CellularDownlinkOverAttenuation = value;
    }


    /**
     * The PCS accessors keep the same twenty-field order as the other bands. A change made to one
     * band's fields has to be repeated in all five bands to keep them parallel.
     */
    public int getPCSUplinkAttenuation() {
        return this.PCSUplinkAttenuation;
    }

    /**
     * Setters notify no listener, so any display showing these values must be refreshed by the
     * code that calls the setter.
     */
    public void setPCSUplinkAttenuation(int value) {
        this.PCSUplinkAttenuation = value;
    }

    public int getPCSDownlinkAttenuation() {
        return this.PCSDownlinkAttenuation;
    }

    public void setPCSDownlinkAttenuation(int value) {
        this.PCSDownlinkAttenuation = value;
    }

    public int getPCSUplinkManualAttenuation() {
        return this.PCSUplinkManualAttenuation;
    }

    public void setPCSUplinkManualAttenuation(int value) {
        this.PCSUplinkManualAttenuation = value;
    }

    public int getPCSDownlinkManualAttenuation() {
        return this.PCSDownlinkManualAttenuation;
    }

    public void setPCSDownlinkManualAttenuation(int value) {
        this.PCSDownlinkManualAttenuation = value;
    }

    public int getPCSUplinkAutoAttenuation() {
        return this.PCSUplinkAutoAttenuation;
    }

    public void setPCSUplinkAutoAttenuation(int value) {
        this.PCSUplinkAutoAttenuation = value;
    }

    public int getPCSDownlinkAutoAttenuation() {
        return this.PCSDownlinkAutoAttenuation;
    }

    public void setPCSDownlinkAutoAttenuation(int value) {
        this.PCSDownlinkAutoAttenuation = value;
    }

    /**
     * PCS uplink and downlink gain are stored separately, and neither limits the other.
     */
    public int getPCSUplinkGain() {
        return this.PCSUplinkGain;
    }

    public void setPCSUplinkGain(int value) {
        this.PCSUplinkGain = value;
    }

    public int getPCSDownlinkGain() {
        return this.PCSDownlinkGain;
    }

    public void setPCSDownlinkGain(int value) {
        this.PCSDownlinkGain = value;
    }

    public int getPCSUplinkOutputPower() {
        return this.PCSUplinkOutputPower;
    }

    public void setPCSUplinkOutputPower(int value) {
        this.PCSUplinkOutputPower = value;
    }

    public int getPCSDownlinkOutsideSignalStrength() {
        return this.PCSDownlinkOutsideSignalStrength;
    }

    public void setPCSDownlinkOutsideSignalStrength(int value) {
        this.PCSDownlinkOutsideSignalStrength = value;
    }

    public boolean isPCSUplinkUpOrDownlinkStatus() {
        return this.PCSUplinkUpOrDownlinkStatus;
    }

    public void setPCSUplinkUpOrDownlinkStatus(boolean value) {
        this.PCSUplinkUpOrDownlinkStatus = value;
    }

    public boolean isPCSDownlinkUpOrDownlinkStatus() {
        return this.PCSDownlinkUpOrDownlinkStatus;
    }

    public void setPCSDownlinkUpOrDownlinkStatus(boolean value) {
        this.PCSDownlinkUpOrDownlinkStatus = value;
    }

    public boolean isPCSUplinkBandOnOrOff() {
        return this.PCSUplinkBandOnOrOff;
    }

    public void setPCSUplinkBandOnOrOff(boolean value) {
        this.PCSUplinkBandOnOrOff = value;
    }

    public boolean isPCSDownlinkBandOnOrOff() {
        return this.PCSDownlinkBandOnOrOff;
    }

    public void setPCSDownlinkBandOnOrOff(boolean value) {
        this.PCSDownlinkBandOnOrOff = value;
    }

    /**
     * Like every alarm flag here, PCS over-power neither latches nor clears itself; only a later
     * setter call changes it.
     */
    public boolean isPCSUplinkOverPower() {
        return this.PCSUplinkOverPower;
    }

    public void setPCSUplinkOverPower(boolean value) {
        this.PCSUplinkOverPower = value;
    }

    public boolean isPCSDownlinkOverPower() {
        return this.PCSDownlinkOverPower;
    }

    public void setPCSDownlinkOverPower(boolean value) {
        this.PCSDownlinkOverPower = value;
    }

    public boolean isPCSUplinkOscillation() {
        return this.PCSUplinkOscillation;
    }

    public void setPCSUplinkOscillation(boolean value) {
        this.PCSUplinkOscillation = value;
    }

    public boolean isPCSDownlinkOscillation() {
        return this.PCSDownlinkOscillation;
    }

    public void setPCSDownlinkOscillation(boolean value) {
        this.PCSDownlinkOscillation = value;
    }

    /**
     * The over-attenuation flag and the PCS attenuation ints are unlinked, so keeping them
     * consistent is up to the caller.
     */
    public boolean isPCSUplinkOverAttenuation() {
        return this.PCSUplinkOverAttenuation;
    }

    public void setPCSUplinkOverAttenuation(boolean value) {
        this.PCSUplinkOverAttenuation = value;
    }

    public boolean isPCSDownlinkOverAttenuation() {
        return this.PCSDownlinkOverAttenuation;
    }

    public void setPCSDownlinkOverAttenuation(boolean value) {
        this.PCSDownlinkOverAttenuation = value;
    }


    /**
     * Each AWS accessor reads or writes only its own AWS field.
     */
    public int getAWSUplinkAttenuation() {
        return this.AWSUplinkAttenuation;
    }

    public void setAWSUplinkAttenuation(int value) {
        this.AWSUplinkAttenuation = value;
    }

    public int getAWSDownlinkAttenuation() {
        return this.AWSDownlinkAttenuation;
    }

    public void setAWSDownlinkAttenuation(int value) {
        this.AWSDownlinkAttenuation = value;
    }

    public int getAWSUplinkManualAttenuation() {
        return this.AWSUplinkManualAttenuation;
    }

    public void setAWSUplinkManualAttenuation(int value) {
        this.AWSUplinkManualAttenuation = value;
    }

    public int getAWSDownlinkManualAttenuation() {
        return this.AWSDownlinkManualAttenuation;
    }

    public void setAWSDownlinkManualAttenuation(int value) {
        this.AWSDownlinkManualAttenuation = value;
    }

    public int getAWSUplinkAutoAttenuation() {
        return this.AWSUplinkAutoAttenuation;
    }

    public void setAWSUplinkAutoAttenuation(int value) {
        this.AWSUplinkAutoAttenuation = value;
    }

    public int getAWSDownlinkAutoAttenuation() {
        return this.AWSDownlinkAutoAttenuation;
    }

    public void setAWSDownlinkAutoAttenuation(int value) {
        this.AWSDownlinkAutoAttenuation = value;
    }

    /**
     * Each set replaces the previous value outright: setAWSUplinkGain(30) followed by
     * setAWSUplinkGain(25) leaves 25, with no history.
     */
    public int getAWSUplinkGain() {
        return this.AWSUplinkGain;
    }

    public void setAWSUplinkGain(int value) {
        this.AWSUplinkGain = value;
    }

    public int getAWSDownlinkGain() {
        return this.AWSDownlinkGain;
    }

    public void setAWSDownlinkGain(int value) {
        this.AWSDownlinkGain = value;
    }

    public int getAWSUplinkOutputPower() {
        return this.AWSUplinkOutputPower;
    }

    public void setAWSUplinkOutputPower(int value) {
        this.AWSUplinkOutputPower = value;
    }

    /**
     * As in every band, outside signal strength has a downlink accessor only.
     */
    public int getAWSDownlinkOutsideSignalStrength() {
        return this.AWSDownlinkOutsideSignalStrength;
    }

    public void setAWSDownlinkOutsideSignalStrength(int value) {
        this.AWSDownlinkOutsideSignalStrength = value;
    }

    public boolean isAWSUplinkUpOrDownlinkStatus() {
        return this.AWSUplinkUpOrDownlinkStatus;
    }

    public void setAWSUplinkUpOrDownlinkStatus(boolean value) {
        this.AWSUplinkUpOrDownlinkStatus = value;
    }

    public boolean isAWSDownlinkUpOrDownlinkStatus() {
        return this.AWSDownlinkUpOrDownlinkStatus;
    }

    public void setAWSDownlinkUpOrDownlinkStatus(boolean value) {
        this.AWSDownlinkUpOrDownlinkStatus = value;
    }

    /**
     * AWS band flags for the two directions are separate booleans that start false.
     */
    public boolean isAWSUplinkBandOnOrOff() {
        return this.AWSUplinkBandOnOrOff;
    }

    public void setAWSUplinkBandOnOrOff(boolean value) {
        this.AWSUplinkBandOnOrOff = value;
    }

    public boolean isAWSDownlinkBandOnOrOff() {
        return this.AWSDownlinkBandOnOrOff;
    }

    public void setAWSDownlinkBandOnOrOff(boolean value) {
        this.AWSDownlinkBandOnOrOff = value;
    }

    public boolean isAWSUplinkOverPower() {
        return this.AWSUplinkOverPower;
    }

    public void setAWSUplinkOverPower(boolean value) {
        this.AWSUplinkOverPower = value;
    }

    public boolean isAWSDownlinkOverPower() {
        return this.AWSDownlinkOverPower;
    }

    public void setAWSDownlinkOverPower(boolean value) {
        this.AWSDownlinkOverPower = value;
    }

    public boolean isAWSUplinkOscillation() {
        return this.AWSUplinkOscillation;
    }

    public void setAWSUplinkOscillation(boolean value) {
        this.AWSUplinkOscillation = value;
    }

    public boolean isAWSDownlinkOscillation() {
        return this.AWSDownlinkOscillation;
    }

    public void setAWSDownlinkOscillation(boolean value) {
        this.AWSDownlinkOscillation = value;
    }

    public boolean isAWSUplinkOverAttenuation() {
        return this.AWSUplinkOverAttenuation;
    }

    public void setAWSUplinkOverAttenuation(boolean value) {
        this.AWSUplinkOverAttenuation = value;
    }

    /**
     * Since toString is not overridden, printing a bean gives Object's default class name and hash
     * form rather than any of these readings.
     */
    public boolean isAWSDownlinkOverAttenuation() {
        return this.AWSDownlinkOverAttenuation;
    }

    public void setAWSDownlinkOverAttenuation(boolean value) {
        this.AWSDownlinkOverAttenuation = value;
    }

}
