package app.printer2;

import android.content.Context;

import com.dorsaza.upos.sdk.printer.template.TemplateFactory$TemplateClass;

import printer4.BaseCallback2;

/**
 * Template factory
 **/
public class TemplateFactory implements BaseCallback2 {

    /**
     * Template creator
     * @param templateClass Template type
     * @param context The context
     * @return PrinterTemplate, the printer template
     */
    public static PrinterTemplate createTemplate(TemplateFactory$TemplateClass templateClass, Context context) {
        // Values other than JS and NATIVE give null, so callers must check the result.
        switch (templateClass) {
            case JS:
                return new JsPrinterTemplate(context);

            case NATIVE:
                return new NativePrinterTemplate(context);

            default:
                return null;
        }
    }
}
