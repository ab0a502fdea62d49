/*
 * Banner data item exposing a cover URL, parcelable and serializable.
 */
package cn.fenvonix.widget.banner.tools;

import android.os.Parcelable;

import java.io.Serializable;

public interface IBanner extends Parcelable, Serializable {

    public abstract String getCover_url();
}
