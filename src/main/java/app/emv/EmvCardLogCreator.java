/*
 * Rebuilds an EmvCardLog from a Parcel as nine pairs of an int flag and a string, followed by an
 * int and a byte array. Each flag becomes a boolean that is true only when the stored int is
 * exactly 1, so 0, 2 or -1 all give false. The order of reads must match the order the writer
 * used.
 */
package app.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.emv.EmvCardLog;

public class EmvCardLogCreator
  implements Parcelable.Creator<EmvCardLog>
{
  public EmvCardLogCreator()
  {
  }

  public EmvCardLog createFromParcel(Parcel paramParcel)
  {
    EmvCardLog localEmvCardLog = new EmvCardLog();
    // The first flag is read into a local before it is tested; the later pairs read their flag
    // inline and use the same 1-means-true rule.
    int firstFlag = paramParcel.readInt();
    boolean notSet = false;
    boolean isSet;
    if (firstFlag == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.a(localEmvCardLog, isSet);
    EmvCardLog.a(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.b(localEmvCardLog, isSet);
    EmvCardLog.b(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.c(localEmvCardLog, isSet);
    EmvCardLog.c(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.d(localEmvCardLog, isSet);
    EmvCardLog.d(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.e(localEmvCardLog, isSet);
    EmvCardLog.e(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.f(localEmvCardLog, isSet);
    EmvCardLog.f(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.g(localEmvCardLog, isSet);
    EmvCardLog.g(localEmvCardLog, paramParcel.readString());
    if (paramParcel.readInt() == 1)
      isSet = true;
    else
      isSet = false;
    EmvCardLog.h(localEmvCardLog, isSet);
    EmvCardLog.h(localEmvCardLog, paramParcel.readString());
    // The ninth flag starts from false and only the value 1 turns it true, which gives the same
    // result as the if/else pairs above.
    isSet = notSet;
    if (paramParcel.readInt() == 1)
      isSet = true;
    EmvCardLog.i(localEmvCardLog, isSet);
    EmvCardLog.i(localEmvCardLog, paramParcel.readString());
    EmvCardLog.a(localEmvCardLog, paramParcel.readInt());
    // The array is filled in place, so the new object's array must already have the stored length.
    paramParcel.readByteArray(EmvCardLog.a(localEmvCardLog));
    return localEmvCardLog;
  }

  public EmvCardLog[] newArray(int paramInt)
  {
    return new EmvCardLog[paramInt];
  }
}
