/*
 * Prints a line feed followed by a line-spacing command whose value comes from the element's space
 * attribute. start copies that attribute, and createCommand validates it and builds the two
 * commands. The LineChildValue field is only stored and returned through ITagValue, with no effect
 * on the output.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.web.tools.printer.common.ECommand;
import com.cyredex.mall.assistant.web.tools.printer.items.child.LineChildValue;
import com.cyredex.retail.btlib.print.GPrinterCommand;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LineTag implements ITag ,ITagValue<LineChildValue>{
    public LineChildValue value;
    /**
     * 	<ticket>
     <line/>
     * </ticket>/
     */
    final public static String TAG = "line";
    /**
     * space
     line spacing byte used when printing the line. default is 70,
     values outside 24..255 fall back to 30.
     <ticket  style="80">
     <line space ="70\"/>
     </ticket>
     */
    public String space="70";

    public LineTag() {
    }

    @Override
    public void start(XmlPullParser parser, ITag tag) {
        Log.v("TAG line", "*****************************");
        Log.v("TAG line", "parser.getName() :"+parser.getName());
        // Attribute names match without regard to case; if space appears more than once, the last
        // value wins.
        for(int index=0;index<parser.getAttributeCount();index++)
        {
            Log.v("TAG line", "parser.getAttributeName() :"+parser.getAttributeName(index));
            Log.v("TAG line", "parser.getAttributeValue() :"+parser.getAttributeValue(index));
            if(parser.getAttributeName(index).compareToIgnoreCase("space")==0)
            {
                this.space=parser.getAttributeValue(index);
            }
        }
        Log.v("TAG line", "parser.getColumnNumber() :"+parser.getColumnNumber());
        Log.v("TAG line", "parser.getPrefix() :"+parser.getPrefix());
        Log.v("TAG line", "parser.getNamespace() :"+parser.getNamespace());
    }

    @Override
    public void end(XmlPullParser p, String text) {
    }

    @Override
    public List<byte[]> createCommand(XmlPullParser parser) {
        List<byte[]> list = new ArrayList<>();
        list.add(GPrinterCommand.PRINT);
        // An attribute given as an empty string falls back to the default of 70.
        if(TextUtils.isEmpty(this.space))
        {
            this.space="70";
        }
        if(!TextUtils.isEmpty(this.space))
        {
            try
            {
                Integer lineSpace=Integer.parseInt(this.space);
                // For example, space="100" sends byte 100, while "300" or "12" send 30. Values
                // from 128 to 255 become negative Java bytes but keep the same 8-bit pattern.
                if((lineSpace>=24)&&(lineSpace<=255))
                {
                    list.add(ECommand.space(lineSpace.byteValue()));

                }else{
                    list.add(ECommand.space((byte)30));
                }
            }catch(Exception e )
            {
                // A non-numeric value such as "abc" leaves only the PRINT command in the list.
                e.printStackTrace();
            }

        }

        return list;
    }

    @Override
    public void setValue(LineChildValue t) {
        this.value=t;
    }

    @Override
    public LineChildValue getValue() {
        return this.value;
    }
}
