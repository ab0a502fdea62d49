/*
 * Turns one text element of an XML receipt template into a list of printer command byte arrays.
 * The start method records the element's attributes and its enclosing LineTag, end captures the
 * element text, and createCommand emits, in order, the font size, optional bold, the laid-out
 * text, bold cancel and a reset to normal size. The layout depends on style: "fix" places the text
 * in a column of percent times the paper width, "table" wraps it under the column where the
 * preceding siblings end, and anything else just sends an alignment command. Paper is 48 columns
 * unless TicketTag's shared style is "58" or null, which gives 32. Every width is
 * Template.getTotalLength of the text times iFontSize. Padding is written as normal-size spaces,
 * and the tag's font size is sent again afterwards.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.web.tools.printer.common.ECommand;
import com.cyredex.mall.assistant.web.tools.printer.items.child.LineChildValue;
import com.cyredex.retail.btlib.print.GPrinterCommand;
import com.cyredex.retail.printer.tools.Template;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextTag implements ITag {
    public static final String TAG = "text";
    /**
     * Raw attribute value; "2", "3" and "4" select the larger sizes, and any other value gives
     * normal size.
     */
    public String fontSize = "1";
    /**
     * Compared ignoring case against "center" and "right"; any other value is treated as left.
     */
    public String align = "left";
    /**
     * "fix" and "table" select column layouts; any other value, or an empty one, falls back to
     * normal().
     */
    public String style = "normal";
    /**
     * Fraction of the paper width given to this tag's column, read with Double.parseDouble, so
     * "0.5" on 32 columns is 16. A non-numeric value throws NumberFormatException; an empty value
     * means the tag has no fixed column.
     */
    public String percent = "";
    /**
     * Only "true", in any case, turns bold on.
     */
    public String bold = "";
    public String text = "";
    /**
     * Width multiplier set by fontSize(). All column math multiplies character widths by it, and
     * sibling tags also read it in getTxtTotalLen, so it stays 1 until that tag's own fontSize()
     * has run.
     */
    public int iFontSize = 1;

    /**
     * Set in start. The width helpers read its child list, so start must run before createCommand
     * for the table style and for fix with center or right alignment.
     */
    public LineTag parentTag;

    @Override
    public void start(XmlPullParser xmlParser, ITag obj) {
        // Throws ClassCastException if the enclosing tag is not a LineTag.
        parentTag = (LineTag)obj;

        // Attribute names match ignoring case, unknown names are ignored, and a repeated name
        // keeps its last value.
        for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
            if (xmlParser.getAttributeName(i).compareToIgnoreCase("fontSize") == 0) {
                fontSize = xmlParser.getAttributeValue(i);
            } else if (xmlParser.getAttributeName(i).compareToIgnoreCase("align") == 0) {
                align = xmlParser.getAttributeValue(i);
            } else if (xmlParser.getAttributeName(i).compareToIgnoreCase("style") == 0) {
                style = xmlParser.getAttributeValue(i);
            } else if (xmlParser.getAttributeName(i).compareToIgnoreCase("bold") == 0) {
                bold = xmlParser.getAttributeValue(i);
            } else if (xmlParser.getAttributeName(i).compareToIgnoreCase("percent") == 0) {
                percent = xmlParser.getAttributeValue(i);
            }
        }
    }

    @Override
    public void end(XmlPullParser xmlParser, String value) {
        // The value argument is not used; the text is read from the parser's current event.
        text = xmlParser.getText();
    }

    @Override
    public List<byte[]> createCommand(XmlPullParser xmlParser) {
        // Stays null when text is empty, so the caller gets null rather than an empty list for a
        // tag without text.
        List<byte[]> lstCommand = null;

        if (!TextUtils.isEmpty(text)) {
            lstCommand = new ArrayList<byte[]>();
            boolean isSetBoldOn = false;

            // Must come first: it sets iFontSize, which every width calculation inside style()
            // uses.
            this.fontSize(lstCommand);

            if (!TextUtils.isEmpty(bold) && (bold.compareToIgnoreCase("true") == 0)) {
                lstCommand.add(GPrinterCommand.BOLD);
                isSetBoldOn = true;
            }

            // Bold, if on, also covers the padding spaces that style() writes, and is cancelled
            // only after all of them.
            this.style(lstCommand);

            if (isSetBoldOn) {
                lstCommand.add(GPrinterCommand.BOLD_CANCEL);
            }

            // Ends at normal size so the next tag's output starts unscaled.
            lstCommand.add(ECommand.FONT_SIZE_NORMAL);
        }

        return lstCommand;
    }

    public final void style(List<byte[]> lstCommand) {
        if (!TextUtils.isEmpty(style)) {
            // For fix, the boolean is true for 48-column paper, that is, when the ticket style is
            // set and is not "58". A missing percent is passed as 0.0, which sends None58Fix into
            // its branches with no own column.
            if (style.compareToIgnoreCase("fix") == 0) {
                if (!TextUtils.isEmpty(percent)) {
                    double percentValue = Double.parseDouble(percent);

                    if ((TicketTag.getStyle() != null) && (TicketTag.getStyle().compareToIgnoreCase("58") != 0)) {
                        None58Fix(true, lstCommand, percentValue);
                    } else {
                        None58Fix(false, lstCommand, percentValue);
                    }
                } else {
                    if ((TicketTag.getStyle() != null) && (TicketTag.getStyle().compareToIgnoreCase("58") != 0)) {
                        None58Fix(true, lstCommand, 0.0);
                    } else {
                        None58Fix(false, lstCommand, 0.0);
                    }
                }
            } else if (style.compareToIgnoreCase("table") == 0) {
                // Table wraps the text into the space to the right of the preceding siblings and
                // indents every continued row to that same start column.
                int paperLength = 48;
                int getTxtTotalLength = 0;
                int getTxtLeftLength = 0;

                if ((TicketTag.getStyle() != null) && (TicketTag.getStyle().compareToIgnoreCase("58") != 0)) {
                    paperLength = 48;
                } else {
                    paperLength = 32;
                }

                // Example: on 32 columns, with preceding siblings 10 wide, 22 columns are left; a
                // 30-wide text prints 22 characters, then 10 spaces, then its last 8 characters.
                getTxtTotalLength = this.getTxtTotalLen(paperLength);
                getTxtLeftLength = paperLength - getTxtTotalLength;

                int totaltxtLength = Template.getTotalLength(text) * iFontSize;

                // Text that fits the remaining width is printed in one piece without any padding.
                if (totaltxtLength <= getTxtLeftLength) {
                    this.printText(text, lstCommand);
                } else {
                    int strLength = text.length();
                    int totalSingleLength = 0;

                    // Walks the text one character at a time, keeping the width used on the
                    // current row.
                    for (int i = 0; i < strLength; i++) {
                        String singleStr = text.substring(i, i + 1);
                        int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                        totalSingleLength += singleLength;

                        // The second test makes the first character of a row always print, even
                        // when it is wider than the space, so a character wider than
                        // getTxtLeftLength cannot make the loop repeat forever.
                        if ((totalSingleLength > getTxtLeftLength) && (totalSingleLength > singleLength)) {
                            lstCommand.add(ECommand.FONT_SIZE_NORMAL);
                            // Example: a 2-wide character with 1 column left gives diffLeftLength
                            // 1, so 10 + 1 spaces fill that column and the indent; the i-- then
                            // reads the same character again for the new row.
                            int diffLeftLength = totalSingleLength - getTxtLeftLength;

                            for (int j = 0; j < (getTxtTotalLength + diffLeftLength); j++) {
                                this.printText(" ", lstCommand);
                            }

                            this.fontSize(lstCommand);
                            totalSingleLength = 0;
                            i--;
                        } else {
                            this.printText(text.substring(i, i + 1), lstCommand);
                        }

                        // An exactly full row gets only the indent, and no indent at all after the
                        // last character.
                        if ((totalSingleLength == getTxtLeftLength) && (i != (strLength - 1))) {
                            lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                            for (int j = 0; j < getTxtTotalLength; j++) {
                                this.printText(" ", lstCommand);
                            }

                            totalSingleLength = 0;
                            this.fontSize(lstCommand);
                        }
                    }
                }
            } else {
                this.normal(lstCommand);
            }
        } else {
            this.normal(lstCommand);
        }
    }

    /**
     * Lays the text out in a column of posions = (int)(width * percentValue) columns, for example
     * 0.5 on 32 columns gives 16 and 0.3 on 48 gives 14. The align value then chooses between
     * centring, right placement and left truncation. A percentValue of 0 gives posions 0, which
     * selects the branches that use sibling widths instead of an own column.
     */
    public final void None58Fix(boolean isNone58, List<byte[]> lstCommand, double percentValue) {
        int paperLength = 48;
        double width = paperLength;

        if (!isNone58) {
            paperLength = 32;
            width = paperLength;
        }

        int posions = (int) (width * percentValue);

        if (!TextUtils.isEmpty(align)) {
            if (align.compareToIgnoreCase("center") == 0) {
                // Zero means no other TextTag in the line has a fixed column.
                double percentTotalValue = this.getPercentTotalValue();

                if (percentTotalValue > 0.0) {
                    if (posions > 0.0) {
                        this.printText(text, lstCommand);

                        // Pads the printed text up to the next multiple of posions; a 6-wide text
                        // in a 16-wide column gives m 6 and s 10.
                        int m = (Template.getTotalLength(text) * iFontSize) % posions;
                        int s = posions - m;

                        lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                        for (int i = 0; i < s; i++) {
                            this.printText(" ", lstCommand);
                        }

                        this.fontSize(lstCommand);
                    } else {
                        // With no own column, centring is left to the printer's CENTER command.
                        lstCommand.add(GPrinterCommand.CENTER);
                        this.printText(text, lstCommand);
                    }
                } else {
                    // With no sibling columns, the text is printed without any alignment command.
                    this.printText(text, lstCommand);
                }
            } else if (align.compareToIgnoreCase("right") == 0) {
                double percentTotalValue = this.getPercentTotalValue();

                if (percentTotalValue > 0.0) {
                    int singLength = Template.getTotalLength(text) * iFontSize;

                    if (posions > 0.0) {
                        // Example: posions 16 and text 6 wide give spaceCount 10; the loop below
                        // runs 11 times because of the <= test.
                        int spaceCount = posions - singLength;

                        if (spaceCount > 0) {
                            lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                            for (int i = 0; i <= spaceCount; i++) {
                                this.printText(" ", lstCommand);
                            }

                            this.fontSize(lstCommand);
                        }

                        // Text wider than its column is printed character by character. Each time
                        // the column is full, paperLength - posions spaces are written, the width
                        // to the left of a column of posions, and i-- prints the character again.
                        if (singLength > posions) {
                            int totalSingLength = 0;

                            for (int i = 0; i < text.length(); i++) {
                                String singleStr = text.substring(i, i + 1);
                                int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                                totalSingLength += singleLength;

                                if ((totalSingLength > posions) && (totalSingLength > singleLength)) {
                                    i--;
                                    totalSingLength = 0;

                                    for (int j = 0; j < (paperLength - posions); j++) {
                                        this.printText(" ", lstCommand);
                                    }
                                } else {
                                    this.printText(text.substring(i, i + 1), lstCommand);
                                }
                            }
                        } else {
                            this.printText(text, lstCommand);
                        }
                    } else {
                        // 移动到左边剩余尺寸
                        int leftPosion = paperLength - (int)((float) percentTotalValue * paperLength);

                        // leftPosion is the part of the paper not claimed by the siblings'
                        // percents, for example siblings totalling 0.5 on 32 columns leave 16.
                        // Text that fits gets a single normal-size space and then the text.
                        if (leftPosion >= singLength) {
                            lstCommand.add(ECommand.FONT_SIZE_NORMAL);
                            this.printText(" ", lstCommand);
                            this.fontSize(lstCommand);
                            this.printText(text, lstCommand);
                        } else {
                            int diffPosion = (leftPosion - singLength);
                            if (diffPosion > 0) {
                                lstCommand.add(ECommand.FONT_SIZE_NORMAL);
                                for (int i = 0; i < diffPosion; i++) {
                                    this.printText(" ", lstCommand);
                                }
                                this.fontSize(lstCommand);
                            }

                            // posions is at most 0 here, so the walk runs for any text that has
                            // width. It wraps at leftPosion and pads paperLength - leftPosion
                            // spaces before each continuation.
                            if (singLength > posions) {
                                int totalSingLength = 0;

                                for (int i = 0; i < text.length(); i++) {
                                    String singleStr = text.substring(i, i + 1);
                                    int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                                    totalSingLength += singleLength;

                                    if ((totalSingLength > leftPosion) && (totalSingLength > singleLength)) {
                                        i--;
                                        totalSingLength = 0;

                                        for (int j = 0; j < (paperLength - leftPosion); j++) {
                                            this.printText(" ", lstCommand);
                                        }
                                    } else {
                                        this.printText(text.substring(i, i + 1), lstCommand);
                                    }
                                }
                            } else {
                                this.printText(text, lstCommand);
                            }
                        }
                    }
                } else {
                    // No sibling has a percent. m is the column where the right-hand text starts:
                    // half the paper by default, or paperLength - posions when this tag has its
                    // own percent.
                    width = paperLength;
                    int m = (int) (width * 0.5);

                    if (posions > 0.0) {
                        m = paperLength - posions;
                    }

                    int singLength = Template.getTotalLength(text) * iFontSize;
                    // Width already taken by the earlier siblings in the line.
                    int singLengthWithLeftTxt = this.getTxtTotalLen(paperLength);
                    int differ = 0;

                    // Example: 32 columns, siblings 10 wide and text 6 wide give differ = 22 - 6 =
                    // 16 spaces, so the text ends at the row's last column. printRightTxt then
                    // gets posion equal to singLength and adds no padding.
                    if (((singLength + singLengthWithLeftTxt) < paperLength) && (posions <= 0.0)) {
                        int differeWithLeftTxt = paperLength - singLengthWithLeftTxt;

                        if (differeWithLeftTxt >= singLength) {
                            m = singLength;
                            differ = differeWithLeftTxt - m;
                            lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                            for (int i = 0; i < differ; i++) {
                                this.printText(" ", lstCommand);
                            }

                            this.fontSize(lstCommand);

                            if (posions > 0.0) {
                                this.printRightTxt(lstCommand, m, posions, singLength);
                            } else {
                                this.printRightTxt(lstCommand, m, m, singLength);
                            }

                            // Returning here skips the column placement below.
                            return;
                        }
                    }

                    // When the earlier siblings already pass column m, PRINT is sent and the new
                    // row is indented by m spaces before the text.
                    if (singLengthWithLeftTxt > m) {
                        lstCommand.add(GPrinterCommand.PRINT);
                        lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                        for (int i = 0; i < m; i++) {
                            this.printText(" ", lstCommand);
                        }

                        this.fontSize(lstCommand);

                        if (posions > 0.0) {
                            this.printRightTxt(lstCommand, m, posions, singLength);
                        } else {
                            this.printRightTxt(lstCommand, m, m, singLength);
                        }
                    } else {
                        // Otherwise the spaces run from the end of the siblings to column m, for
                        // example m 16 and siblings 10 wide give 6 spaces.
                        differ = m - singLengthWithLeftTxt;
                        lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                        for (int i = 0; i < differ; i++) {
                            this.printText(" ", lstCommand);
                        }

                        this.fontSize(lstCommand);

                        if (posions > 0.0) {
                            this.printRightTxt(lstCommand, m, posions, singLength);
                        } else {
                            this.printRightTxt(lstCommand, m, m, singLength);
                        }
                    }
                }
            } else {
                // Left or default alignment. Text that is too long is cut and ends with "....",
                // whose width also scales with iFontSize (4 columns at size 1 with a
                // one-column-per-character measure).
                String dotStr = "....";
                int dotLength = Template.getTotalLength(dotStr) * iFontSize;

                // With its own column, the cell is always padded out to posions columns at the
                // end.
                if (posions > 0.0) {
                    lstCommand.add(GPrinterCommand.LEFT);

                    int singLength = Template.getTotalLength(text) * iFontSize;
                    int totalSingleLength = 0;
                    int strLength = text.length();

                    if (singLength > posions) {
                        totalSingleLength = Template.getTotalLength(text) * iFontSize;

                        // Wider than the column but within the paper: the text is printed whole,
                        // then PRINT; totalSingleLength 0 makes the trailing padding a full
                        // posions.
                        if (totalSingleLength <= paperLength) {
                            totalSingleLength = 0;
                            this.printText(text, lstCommand);

                            lstCommand.add(GPrinterCommand.PRINT);
                        } else if (totalSingleLength > paperLength) {
                            totalSingleLength = 0;

                            // On 48 columns the cut comes once the width passes paperLength -
                            // dotLength, so the text and the dots share one row.
                            if ((TicketTag.getStyle() != null) && (TicketTag.getStyle().compareToIgnoreCase("58") != 0)) {
                                for (int i = 0; i < strLength; i++) {
                                    String singleStr = text.substring(i, i + 1);
                                    int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                                    totalSingleLength += singleLength;

                                    if (totalSingleLength > (paperLength - dotLength)) {
                                        this.printText(dotStr, lstCommand);
                                        totalSingleLength = 0;
                                        break;
                                    } else {
                                        this.printText(text.substring(i, i + 1), lstCommand);
                                    }
                                }
                            } else {
                                // On 32 columns the cut allows paperLength + posions - dotLength,
                                // letting the text run onto the next row as far as the column.
                                // Setting totalSingleLength to posions - 1 leaves one padding
                                // space.
                                for (int i = 0; i < strLength; i++) {
                                    String singleStr = text.substring(i, i + 1);
                                    int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                                    totalSingleLength += singleLength;

                                    if (totalSingleLength > (paperLength + posions - dotLength)) {
                                        this.printText(dotStr, lstCommand);
                                        totalSingleLength = posions - 1;
                                        break;
                                    } else {
                                        this.printText(text.substring(i, i + 1), lstCommand);

                                        // Example: posions 16 and a 40-wide text on 32 columns
                                        // give 40 - 32 - 1 = 7, so 16 - 7 = 9 padding spaces
                                        // follow.
                                        if ((i == (strLength - 1)) && (totalSingleLength > paperLength)) {
                                            totalSingleLength = singLength - paperLength - 1;
                                        }
                                    }
                                }
                            }
                        } else {
                            totalSingleLength = totalSingleLength - paperLength;
                            this.printText(text, lstCommand);
                        }
                    } else {
                        // Text that fits the column gets posions minus its width in padding, for
                        // example 16 - 6 = 10 spaces.
                        totalSingleLength = Template.getTotalLength(text) * iFontSize;
                        this.printText(text, lstCommand);
                    }

                    // 当前行打印未满，后面补空格
                    int s = posions - totalSingleLength;
                    // Padding is written at normal size, then the tag's font size is restored.
                    lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                    for (int i = 0; i < s; i++) {
                        this.printText(" ", lstCommand);
                    }

                    this.fontSize(lstCommand);
                } else {
                    // Without its own column, text longer than the paper is cut. On 32 columns at
                    // most 28 columns of text are printed, followed by "....".
                    lstCommand.add(GPrinterCommand.LEFT);

                    int singLength = Template.getTotalLength(text) * iFontSize;

                    if (singLength > paperLength) {
                        int totalSingleLength = 0;

                        for (int i = 0; i < text.length(); i++) {
                            String singleStr = text.substring(i, i + 1);
                            int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                            totalSingleLength += singleLength;

                            if (totalSingleLength > (paperLength - dotLength)) {
                                this.printText(dotStr, lstCommand);
                                break;
                            } else {
                                this.printText(text.substring(i, i + 1), lstCommand);
                            }
                        }
                    } else {
                        this.printText(text, lstCommand);
                    }
                }
            }
        } else {
            // An empty align prints the text with no alignment command.
            this.printText(text, lstCommand);
        }
    }

    /**
     * Prints the text in a column of posion columns that sits after an indent of m. Text that fits
     * is right-aligned with posion - singLength spaces, for example 16 - 6 = 10. Longer text is
     * wrapped character by character. On overflow, PRINT is sent, m spaces re-indent the row, and
     * i-- prints the character again. On an exact fill, the m spaces follow without PRINT, except
     * after the last character. Callers pass m equal to posion when the tag has no percent.
     */
    public final void printRightTxt(List<byte[]> lstCommand, int m, int posion, int singLength) {
        if (singLength > posion) {
            int stringLength = text.length();
            int totalSingleLength = 0;

            for (int i = 0; i < stringLength; i++) {
                String singleStr = text.substring(i, i + 1);
                int singleLength = Template.getTotalLength(singleStr) * iFontSize;
                totalSingleLength += singleLength;

                // The second test always lets the first character of a row print, so the loop
                // cannot repeat forever on a character wider than posion.
                if ((totalSingleLength > posion) && (totalSingleLength > singleLength)) {
                    lstCommand.add(GPrinterCommand.PRINT);
                    lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                    for (int j = 0; j < m; j++) {
                        this.printText(" ", lstCommand);
                    }

                    this.fontSize(lstCommand);
                    totalSingleLength = 0;
                    i--;
                } else {
                    this.printText(singleStr, lstCommand);
                }

                if ((totalSingleLength == posion) && (i != (stringLength - 1))) {
                    lstCommand.add(ECommand.FONT_SIZE_NORMAL);

                    for (int j = 0; j < m; j++) {
                        this.printText(" ", lstCommand);
                    }

                    totalSingleLength = 0;
                    this.fontSize(lstCommand);
                }
            }
        } else {
            int differ = posion - singLength;
            lstCommand.add(ECommand.FONT_SIZE_NORMAL);

            for (int i = 0; i < differ; i++) {
                this.printText(" ", lstCommand);
            }

            this.fontSize(lstCommand);
            this.printText(text, lstCommand);
        }
    }

    /**
     * Sum of widths of the TextTags before this one in the line; siblings with a percent count
     * their fixed width.
     */
    public final int getTxtTotalLen(int paperLength) {
        // Example: a sibling 6 wide with percent 0.5 on 32 columns adds 6, then diff = 6 - 16 =
        // -10, so it counts as 16. Children that are not TextTags add nothing. If this tag is not
        // in the list, every TextTag is summed. A null line value gives 0.
        int len = 0;
        LineChildValue lineValue = parentTag.getValue();

        if (lineValue != null) {
            List<ITag> childList = lineValue.getTagList();

            for (int i = 0; i < childList.size(); i++) {
                // Stopping at this tag limits the sum to the siblings before it.
                if (childList.get(i) == this) {
                    break;
                }

                if (childList.get(i) instanceof TextTag) {
                    TextTag tag = (TextTag)childList.get(i);
                    int totalLength = Template.getTotalLength(tag.text) * tag.iFontSize;
                    len += totalLength;

                    if (!TextUtils.isEmpty(tag.percent)) {
                        double percentValue = Double.parseDouble(tag.percent);
                        float paperWidth = paperLength;
                        int fixLength = (int)(percentValue * paperWidth);
                        int diff = totalLength - fixLength;
                        len -= diff;
                    }
                }
            }
        }

        return len;
    }

    /**
     * Sums the percents of every other TextTag in the line, before or after this one, so siblings
     * at 0.3 and 0.2 give 0.5. Returns 0.0 when the line has no value.
     */
    public final double getPercentTotalValue() {
        double total = 0.0;
        LineChildValue lineValue = parentTag.getValue();

        if (lineValue != null) {
            List<ITag> childList = lineValue.getTagList();
            for (int i = 0; i < childList.size(); i++) {
                if (childList.get(i) instanceof TextTag) {
                    if (this == childList.get(i)) {
                        continue;
                    }

                    TextTag tag = (TextTag) childList.get(i);

                    if (!TextUtils.isEmpty(tag.percent)) {
                        double percentValue = Double.parseDouble(tag.percent);
                        total += percentValue;
                    }
                }
            }
        }

        return total;
    }

    /**
     * Encodes with the ITag CHARSET and adds one byte array for each call. An empty string adds
     * nothing. On an encoding error the stack trace is printed and nothing is added. Every piece
     * is logged at verbose level, including each single padding space.
     */
    public final void printText(String p_szText, List<byte[]> lstCommand) {
        if (!TextUtils.isEmpty(p_szText)) {
            byte[] bytes;
            try {
                bytes = p_szText.getBytes(CHARSET);
                lstCommand.add(bytes);
                Log.v(TAG, "text text:" + p_szText);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the attribute to a size command and sets iFontSize to match. It is called again after
     * each run of normal-size padding so the text that follows keeps the tag's size.
     */
    public final void fontSize(List<byte[]> lstCommand) {
        if (!TextUtils.isEmpty(fontSize)) {
            if (fontSize.compareToIgnoreCase("2") == 0) {
                lstCommand.add(ECommand.FONT_SIZE_2);
                iFontSize = 2;
            } else if (fontSize.compareToIgnoreCase("3") == 0) {
                lstCommand.add(ECommand.FONT_SIZE_3);
                iFontSize = 3;
            } else if (fontSize.compareToIgnoreCase("4") == 0) {
                lstCommand.add(ECommand.FONT_SIZE_4);
                iFontSize = 4;
            } else {
                lstCommand.add(ECommand.FONT_SIZE_NORMAL);
                iFontSize = 1;
            }
        } else {
            lstCommand.add(ECommand.FONT_SIZE_NORMAL);
            iFontSize = 1;
        }
    }

    /**
     * Sends one alignment command and then the whole text. It does no width math, so it needs
     * neither parentTag nor iFontSize.
     */
    public final void normal(List<byte[]> lstCommand) {
        if (!TextUtils.isEmpty(align)) {
            if (align.compareToIgnoreCase("center") == 0) {
                lstCommand.add(GPrinterCommand.CENTER);
            } else if (align.compareToIgnoreCase("right") == 0) {
                lstCommand.add(GPrinterCommand.RIGHT);
            } else {
                lstCommand.add(GPrinterCommand.LEFT);
            }
        } else {
            lstCommand.add(GPrinterCommand.LEFT);
        }

        this.printText(text, lstCommand);
    }
}
