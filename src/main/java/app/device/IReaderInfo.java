package app.device;

import com.newland.pospp.openapi.model.cardreader.ReaderType;

/**
 * 设备的读卡器父接口，用于获取读卡器的信息。
 */
public interface IReaderInfo {
    /**
     * 获取读卡器描述信息。 <br/>
     */
    String getDescription();

    /**
     * 获取读卡器的类型 <br/>
     */
    ReaderType getReaderType();
}
