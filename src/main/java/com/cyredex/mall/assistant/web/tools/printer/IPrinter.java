package com.cyredex.mall.assistant.web.tools.printer;

/**
 * Printer operations return an int status; isConnect and btName report the connection.
 */
public interface IPrinter {

   int start();

   int align(int align);

   int barCode(String bc);

   int qrCode(String qr);

   int enter();

   int fontSize(int px);

   int dashLine();

   int cutter(int cutType);

   int blank();

   /**
    * begin and end bracket a batch of commands; count is passed through unchanged.
    */
   int begin(int count);

   int end();

   boolean isConnect();

   String btName();

   /**
    * 文本输出
    *
    * @param text
    * @return
    */
   int text(String text);

   /**
    * 是否单行文字
    *
    * @param text
    * @return
    */
   boolean isSingleLine(String text);

   /**
    * 两列布局
    *
    * @param left
    * @param right
    * @return
    */
   int col2(String left, String right, boolean isBold);

   /**
    * 三列布局
    *
    * @param left
    * @param mid
    * @param right
    * @return
    */
   int table3(String left, String mid, String right, boolean isBold);

   /**
    * 两列布局
    *
    * @param left
    * @param right
    * @param isBold
    * @return
    */
   int table2(String left, String right, boolean isBold);


   /**
    * 两列布局
    *
    * @param left
    * @param right
    * @return
    */
   int col(String left, String right);
}
