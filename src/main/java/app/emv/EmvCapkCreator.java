/*
 * Rebuilds an EmvCapk from a Parcel in the exact order it was written: an array, three bytes, an
 * int, an array, another int, then three more arrays.
 */
package app.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.emv.EmvCapk;

public class EmvCapkCreator
  implements Parcelable.Creator<EmvCapk>
{
  public EmvCapkCreator()
  {
  }

  public EmvCapk createFromParcel(Parcel paramParcel)
  {
    EmvCapk localEmvCapk = new EmvCapk();
    // Each array is filled in place, so its length must equal the stored length or Parcel throws.
    paramParcel.readByteArray(EmvCapk.a(localEmvCapk));
    EmvCapk.a(localEmvCapk, paramParcel.readByte());
    EmvCapk.b(localEmvCapk, paramParcel.readByte());
    EmvCapk.c(localEmvCapk, paramParcel.readByte());
    EmvCapk.a(localEmvCapk, paramParcel.readInt());
    paramParcel.readByteArray(EmvCapk.b(localEmvCapk));
    EmvCapk.b(localEmvCapk, paramParcel.readInt());
    paramParcel.readByteArray(EmvCapk.c(localEmvCapk));
    paramParcel.readByteArray(EmvCapk.d(localEmvCapk));
    paramParcel.readByteArray(EmvCapk.e(localEmvCapk));
    return localEmvCapk;
  }

  public EmvCapk[] newArray(int paramInt)
  {
    return new EmvCapk[paramInt];
  }
}
