/*
 * Rebuilds a MagCardInfoEntity from a parcel by reading, in a fixed order, three track strings,
 * three track result ints and a card number. The generic Parcelable.Creator methods only forward
 * to the typed ones.
 */
package magcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

public class MagCardInfoCreator implements Parcelable.Creator {
  /**
   * The read order must match the order the fields were written into the parcel. If it shifts,
   * every later field reads the wrong value.
   */
  public MagCardInfoEntity createEntity(Parcel parcel) {
    MagCardInfoEntity magCardInfoEntity = new MagCardInfoEntity();
    MagCardInfoEntity.setTk1(magCardInfoEntity, parcel.readString());
    MagCardInfoEntity.setTk2(magCardInfoEntity, parcel.readString());
    MagCardInfoEntity.setTk3(magCardInfoEntity, parcel.readString());
    MagCardInfoEntity.setTk1ValidResult(magCardInfoEntity, parcel.readInt());
    MagCardInfoEntity.setTk2ValidResult(magCardInfoEntity, parcel.readInt());
    MagCardInfoEntity.setTk3ValidResult(magCardInfoEntity, parcel.readInt());
    MagCardInfoEntity.setCardNo(magCardInfoEntity, parcel.readString());
    return magCardInfoEntity;
  }

  public Object createFromParcel(Parcel parcel) {
    return createEntity(parcel);
  }

  public MagCardInfoEntity[] newEntityArray(int size) {
    return new MagCardInfoEntity[size];
  }

  public Object[] newArray(int size) {
    return newEntityArray(size);
  }
}
