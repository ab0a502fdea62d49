/*
 * Rebuilds an EmvAidPara from a Parcel by reading its values back in one fixed sequence of byte
 * arrays, ints and bytes, and makes typed arrays for the Parcelable framework. A Parcel carries no
 * field names, so the sequence must mirror the order in which the object was written; one shifted,
 * missing or extra read misaligns every value after it.
 */
package app.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.emv.EmvAidPara;

public class EmvAidParaCreator
  implements Parcelable.Creator<EmvAidPara>
{
  public EmvAidParaCreator()
  {
  }

  public EmvAidPara createFromParcel(Parcel paramParcel)
  {
    // The new instance supplies the target arrays read below. Parcel.readByteArray fills a given
    // array in place and throws a RuntimeException when the length stored in the parcel differs
    // from that array's length, so the sizes the new object starts with must match what the writer
    // sent.
    EmvAidPara localEmvAidPara = new EmvAidPara();
    paramParcel.readByteArray(EmvAidPara.a(localEmvAidPara));
    // Ints, bytes and arrays are interleaved from here on; changing the type or position of any
    // single read leaves the later values decoded from the wrong slots.
    EmvAidPara.a(localEmvAidPara, paramParcel.readInt());
    EmvAidPara.a(localEmvAidPara, paramParcel.readByte());
    EmvAidPara.b(localEmvAidPara, paramParcel.readByte());
    EmvAidPara.c(localEmvAidPara, paramParcel.readByte());
    EmvAidPara.d(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.b(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.c(localEmvAidPara));
    EmvAidPara.e(localEmvAidPara, paramParcel.readByte());
    EmvAidPara.f(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.d(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.e(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.f(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.g(localEmvAidPara));
    EmvAidPara.g(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.h(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.i(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.j(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.k(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.l(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.m(localEmvAidPara));
    EmvAidPara.h(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.n(localEmvAidPara));
    EmvAidPara.b(localEmvAidPara, paramParcel.readInt());
    EmvAidPara.i(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.o(localEmvAidPara));
    EmvAidPara.j(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.p(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.q(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.r(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.s(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.t(localEmvAidPara));
    paramParcel.readByteArray(EmvAidPara.u(localEmvAidPara));
    EmvAidPara.k(localEmvAidPara, paramParcel.readByte());
    paramParcel.readByteArray(EmvAidPara.v(localEmvAidPara));
    return localEmvAidPara;
  }

  /**
   * Required by Parcelable.Creator; it returns paramInt empty slots, so 3 gives [null, null,
   * null].
   */
  public EmvAidPara[] newArray(int paramInt)
  {
    return new EmvAidPara[paramInt];
  }
}
