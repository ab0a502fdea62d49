package app.device;

import service.binding.ParamBuilder;

/**
 * 扫码头功能:继承自IScannerDevice，可以获取当前设备序列号等信息 <br/>
 * 扫码头实现类 <br/>
 */
public interface IScanner  extends IScannerDevice{

    /**
     * 获取SN信息.用于业务获取该扫码头设备的序列号 <br/>
     
     * @return SN信息<br/>
     
     */
    String getSN();

    /**
     * 获取PN信息.用于业务获取该扫码头设备硬件型号信息 <br/>
     
     * @return PN信息<br/>
     
     */
    String getPN();

    /**
     * 获取CSN信息.用于业务获取该扫码头设备客户序列号。<br/>
     
     * @return CSN信息<br/>
     
     */
    String getCSN();

    /**
     * 获取PID信息.用于业务获取该扫码头设备产品id。<br/>
     
     * @return PID信息<br/>
     
     */
    String getPID();

    /**
     * 获取VID信息.用于业务获取该扫码头设备供应商id。<br/>
     
     * @return VID信息<br/>
    
     */
    String getVID();

    /**
     * 获取Application版本信息.用于业务获取该扫码头设备App程序版本号信息。<br/>
     
     * @return App版本号信息信息<br/>
     
     */
    String getAppVersion();

    /**
     * 获取主应用版本信息.用于业务获取该扫码头设备core程序版本号信息。<br/>
     
     * @return core程序版本号信息信息<br/>
     
     */
    String getMasterVersion();

    /**
     * 获取Boot版本信息.用于业务获取该扫码头设备Boot程序版本号信息。<br/>
     
     * @return Boot版本号信息信息<br/>
     
     */
    String getBootVersion();

    /**
     * 设置输入金额信息
     
     * @param paramString <br/>
     
     */
    boolean setAmount(String paramString);

    /**
     * 设置客户序列号
     
     * @param paramString <br/>
     
     */
    boolean setCSN(String paramString);

    /**
     * 设置使能扫码头
     
     * @param paramBoolean <br/>
     
     */
    boolean setEnable(boolean paramBoolean);

    /**
     *
     * 设置扫码头数据传递到pc是以回车结束
     
     * @param paramBoolean <br/>
    
     */
    boolean setEndWithEnter(boolean paramBoolean);

    /**
     * 设置扫码头扫描指示灯.
     
     * @param paramBoolean <br/>
     
     */
    boolean setLED(boolean paramBoolean);

    /**
     * 设置扫码头隐藏前缀条码字符串
     
     * @param paramString <br/>
     
     */
    boolean setPrefix(String paramString);

    /**
     * 设置扫码头提示语
     
     * @param paramString <br/>
    
     */
    boolean setPrompt(String paramString);

    /**
     * 设置扫码头隐藏后缀条码字符串
     
     * @param paramString <br/>
    
     */
    boolean setSuffix(String paramString);

    /**
     * 设置扫码头语音等级
     
     * @param paramString <br/>
     
     */
    boolean setVoice(String paramString);

    /**
     * 设置扫码头音量等级
     
     * @param paramInt <br/>
     
     */
    boolean setVolume(int paramInt);

    /**
     * 执行设置功能<br/>
     
     
     * @param paramBuilder 封装bundle后的参数信息<br/>
     * @return true 执行成功 false 执行失败 <br/>
     
     */
    boolean execute(ParamBuilder paramBuilder);
}
