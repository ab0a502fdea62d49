/*
 * Adapts the Newland POS printer service to the app's IPrinter and IPrinterService interfaces.
 * open asks ServiceManagersHelper for the printer service, stores the returned service and
 * capability provider, then loads the supported printer list, and every print call targets the
 * first printer in that list. Because both steps are asynchronous, open and isCanPrint block the
 * caller for delayMillis and then read the shared fields. Each print method builds a PrinterScript
 * with one element plus a feed, and outcomes reach IPrinterCallback tagged with an event name.
 * writeBuffer only sets the align and bold fields that later print(String) calls use.
 */
package com.cyredex.retail.printer.devices;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.IPrinterInvoke;
import com.cyredex.retail.printer.IPrinterLog;
import com.cyredex.retail.printer.IPrinterService;
import com.cyredex.retail.printer.PrinterLog;
import com.cyredex.retail.printer.tools.Command;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Align;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;

import printer2.PrinterIdentifyCallback;
import printer2.ServiceCallback;
import printer2.ServiceType;
import printer2.ResultCallback;
import printer2.ServiceManagersHelper;
import printer2.PrinterService;
import printer2.PrinterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 新大陆x5打印机
 *
 */
public class NewLandPosX5Printer implements IPrinter, IPrinterService {

  public static final String TAG = "CPOS X5";
  // 支持的打印机列表，打印时使用第一台
  public List<PrinterIdentify> printers = new ArrayList<>();
  /**
   * Created by open and never cleared; isReady needs it, and close uses it to disconnect the
   * printer service.
   */
  public ServiceManagersHelper printerManager;
  /**
   * Stored by the connection callback in open and cleared on a connection error, a printer-list
   * error or disconnect; isReady needs it to be non-null.
   */
  public CapabilityProvider capabilityProvider;
  /**
   * Receives every print script; set and cleared together with capabilityProvider.
   */
  public PrinterService printerDevice;
  /**
   * Receives (success, event name, message); every use checks it for null, so it is optional.
   */
  public IPrinterCallback callback;
  public IPrinterLog logger = new PrinterLog();
  public IPrinterInvoke invoker;
  /**
   * How long open and isCanPrint block the calling thread while waiting for asynchronous SDK
   * callbacks before they read the shared state.
   */
  public final long delayMillis = 500;
  /**
   * Written by the getPrinterState callback in isCanPrint and read after the sleep; if that
   * callback is later than delayMillis, isCanPrint returns the value left by the previous check,
   * which starts as false.
   */
  public boolean canPrint = false;
  /**
   * Saved by open so the send helpers and writeBuffer can call open again when the device is not
   * ready.
   */
  public Context context;
  // 打印对齐方式默认居左
  public Align align = Align.LEFT;
  // 打印字体默认不加粗
  public boolean bold = false;

  /**
   * If already ready, it reports "open" success synchronously. Otherwise it starts the connection,
   * whose success leads to loadSupportPrinters, which posts the "open" result. The result is
   * whatever isReady says after a 500 ms sleep on the calling thread, so false may only mean the
   * callbacks have not finished, and an "open" callback can still arrive later.
   */
  @Override
  public boolean open(Context context) {
    this.context = context;
    if (isReady()) {
      if (callback != null) {
        callback.onCallback(true, "open", "");
      }
      return true;
    }
    // A fresh helper is made on every call that is not ready, replacing any earlier one.
    printerManager = new ServiceManagersHelper(context);
    printerManager.getPrinterManager(new ServiceCallback.PrinterServiceCallback() {
      @Override
      public void onSuccess(PrinterService printerDevice, CapabilityProvider capabilityProvider) {
        // 连接成功以后务必存储这两个对象
        NewLandPosX5Printer.this.printerDevice = printerDevice;
        NewLandPosX5Printer.this.capabilityProvider = capabilityProvider;
        // isReady stays false until this second asynchronous step fills the printers list.
        loadSupportPrinters();
      }

      @Override
      public void onError(final NewlandError error) {
        // Clearing both keeps isReady false, so later print calls take the reconnect path.
        NewLandPosX5Printer.this.printerDevice = null;
        NewLandPosX5Printer.this.capabilityProvider = null;
        if (callback != null) {
          // Posting to the main looper runs the callback on the UI thread whatever thread the SDK
          // uses for errors.
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(false, "open", error != null ? error.getMessage() : "");
              // Cleanup only: this handler is new and holds just this runnable, so passing null
              // clears anything else left on it.
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }
    });
    try {
      Thread.sleep(delayMillis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return isReady();
  }

  @Override
  public boolean bindService(Context context) {
    return open(context);
  }

  @Override
  public void unbindService(Context context) {
    close();
    disconnect();
  }

  /**
   * No device work happens here; connection is done in open, so this only reports success.
   */
  @Override
  public boolean connect() {
    if (callback != null) {
      callback.onCallback(true, "connect", "");
    }
    return true;
  }

  /**
   * Nulling the service and provider and emptying the list makes isReady false. printerManager is
   * kept, and the next open builds a new one anyway.
   */
  @Override
  public boolean disconnect() {
    printerDevice = null;
    capabilityProvider = null;
    printers.clear();
    if (callback != null) {
      callback.onCallback(true, "disconnect", "");
    }
    return true;
  }

  /**
   * "close" success is reported before, and regardless of, the service disconnect.
   */
  @Override
  public void close() {
    if (callback != null) {
      callback.onCallback(true, "close", "");
    }
    // disconnectService is called only while capabilityProvider is set, so unbindService calls
    // this before disconnect() clears it.
    if (printerManager != null && capabilityProvider != null) {
      printerManager.disconnectService(ServiceType.PRINTER);
    }
  }

  @Override
  public void setCallback(IPrinterCallback callback) {
    this.callback = callback;
  }

  @Override
  public IPrinter log(IPrinterLog logger) {
    this.logger = logger;
    return this;
  }

  @Override
  public IPrinter invoke(IPrinterInvoke invoker) {
    this.invoker = invoker;
    return this;
  }

  /**
   * partial is not consulted; sendCutScript feeds one line and then cuts. true means the script
   * was submitted, not that the cut finished, and completion arrives through the callback.
   */
  @Override
  public boolean cut(boolean partial) {
    return sendCutScript("cut", new ResultCallback() {
      @Override
      public void onSuccess() {
        if (NewLandPosX5Printer.this.callback != null) {
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(true, "cut", "");
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }

      @Override
      public void onError(final NewlandError error) {
        if (NewLandPosX5Printer.this.callback != null) {
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(false, "cut", error != null ? error.getMessage() : "");
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }
    });
  }

  /**
   * 检查打印机是否准备好可以打印
   */
  @Override
  public boolean isCanPrint(boolean check) {
    // 先检查基础条件
    if (!isReady()) {
      // The not-ready path reports failure synchronously and skips the state query and the sleep.
      if (callback != null) {
        callback.onCallback(false, "isCanPrint", "");
      }
    } else {
      // Queries the first printer's state. The callback sets canPrint, and the sleep below gives
      // it delayMillis to do so before the return reads it.
      printerDevice.getPrinterState(printers.get(0), new PrinterCallback() {
        @Override
        public void onSuccess(PrinterIdentify identify, final PrinterState state) {
          // isStateReady treats null and unlisted states as ready, so only the five listed problem
          // states give false.
          canPrint = isStateReady(state);
          if (NewLandPosX5Printer.this.callback != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(canPrint, "isCanPrint", describeState(state));
                handler.removeCallbacks(this);
                handler.removeCallbacksAndMessages(null);
              }
            });
          }
        }

        @Override
        public void onError(final NewlandError error) {
          canPrint = false;
          if (NewLandPosX5Printer.this.callback != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(false, "isCanPrint", error != null ? error.getMessage() : "");
                handler.removeCallbacks(this);
                handler.removeCallbacksAndMessages(null);
              }
            });
          }
        }
      });
      try {
        Thread.sleep(delayMillis);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // isReady is re-read because a connection or printer-list error may have cleared the fields
    // during the sleep.
    return isReady() && canPrint;
  }

  @Override
  public boolean selfCheck() {
    // Returns false without any device call.
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public boolean print(String msn) {
    // Uses the align and bold set through writeBuffer. Example: writeBuffer(Command.ALIGN_CENTER)
    // and then print("Total") prints "Total" centred, and the setting stays until another align
    // command.
    return sendScript("print", createText(msn).setAlign(align).setBold(bold),
        new ResultCallback() {
          @Override
          public void onSuccess() {
            if (NewLandPosX5Printer.this.callback != null) {
              final Handler handler = new Handler(Looper.getMainLooper());
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.onCallback(true, "print", "");
                  handler.removeCallbacks(this);
                  handler.removeCallbacksAndMessages(null);
                }
              });
            }
          }

          @Override
          public void onError(final NewlandError error) {
            if (NewLandPosX5Printer.this.callback != null) {
              Handler handler = new Handler(Looper.getMainLooper());
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.onCallback(false, "print", error != null ? error.getMessage() : "");
                }
              });
            }
          }
        });
  }

  @Override
  public boolean print(List<byte[]> bufferList) {
    // Returns false without sending anything or calling the callback.
    return false;
  }

  @Override
  public boolean printRaster(Bitmap bitmap) {
    // Reports failure synchronously and prints nothing.
    if (callback != null) {
      callback.onCallback(false, "printRaster", "");
    }
    return false;
  }

  @Override
  public boolean printCode128(String txt, int width, int height) {
    // Width, height and text go to the Barcode unchanged; alignment is always centre, independent
    // of the align field.
    Barcode barcode = new Barcode();
    barcode.setWidth(width);
    barcode.setAlign(Align.CENTER);
    barcode.setHeight(height);
    barcode.setBarcode(txt);
    return sendBarcodeScript("printCode128", barcode, new ResultCallback() {
      @Override
      public void onSuccess() {
        if (NewLandPosX5Printer.this.callback != null) {
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(true, "printCode128", "");
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }

      @Override
      public void onError(final NewlandError error) {
        if (NewLandPosX5Printer.this.callback != null) {
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(false, "printCode128", error != null ? error.getMessage() : "");
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }
    });
  }

  @Override
  public boolean printQRCode(String qrData, int width, int height) {
    // The QR code is always centred, independent of the align field, and carries the given width
    // and data.
    return sendQrcodeScript("printQRCode",
        new Qrcode().setWidth(width).setQrcode(qrData).setAlign(Align.CENTER),
        new ResultCallback() {
          @Override
          public void onSuccess() {
            if (NewLandPosX5Printer.this.callback != null) {
              final Handler handler = new Handler(Looper.getMainLooper());
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.onCallback(true, "printQRCode", "");
                  handler.removeCallbacks(this);
                  handler.removeCallbacksAndMessages(null);
                }
              });
            }
          }

          @Override
          public void onError(final NewlandError error) {
            if (NewLandPosX5Printer.this.callback != null) {
              final Handler handler = new Handler(Looper.getMainLooper());
              handler.post(new Runnable() {
                @Override
                public void run() {
                  callback.onCallback(false, "printQRCode", error != null ? error.getMessage() : "");
                  handler.removeCallbacks(this);
                  handler.removeCallbacksAndMessages(null);
                }
              });
            }
          }
        });
  }

  /**
   * Returns -1 only when not ready, after reporting failure and starting open again; every other
   * path returns 0, including an unrecognised buffer, which is reported as a failure through the
   * callback.
   */
  @Override
  public int writeBuffer(byte[] buffer) {
    // 先检查基础条件
    if (!isReady()) {
      if (callback != null) {
        callback.onCallback(false, "writeBuffer", "");
      }
      open(context);
      return -1;
    }
    // The == test compares array references, so only the exact instances held by Command match,
    // and a copy with the same bytes falls through to the last branch.
    if (buffer == Command.PRINT) {
      PrinterScript printerScript = new PrinterScript();
      // A script holding just a zero-line feed is sent, so the PRINT command goes to the device as
      // a print job of its own.
      printerScript.addFeedLine(0);
      printerDevice.print(printers.get(0), printerScript, new ResultCallback() {
        @Override
        public void onSuccess() {
          if (NewLandPosX5Printer.this.callback != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(true, "writeBuffer", "");
                handler.removeCallbacks(this);
                handler.removeCallbacksAndMessages(null);
              }
            });
          }
        }

        @Override
        public void onError(final NewlandError error) {
          if (NewLandPosX5Printer.this.callback != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(false, "writeBuffer", error != null ? error.getMessage() : "");
                handler.removeCallbacks(this);
                handler.removeCallbacksAndMessages(null);
              }
            });
          }
        }
      });
    } else if (buffer == Command.BOLD) {
      // The bold and align branches only change state read by print(String); barcode and QR output
      // ignore them.
      bold = true;
      if (callback != null) {
        callback.onCallback(true, "writeBuffer", "");
      }
    } else if (buffer == Command.BOLD_CANCEL) {
      bold = false;
      if (callback != null) {
        callback.onCallback(true, "writeBuffer", "");
      }
    } else if (buffer == Command.ALIGN_RIGHT) {
      align = Align.RIGHT;
      if (callback != null) {
        callback.onCallback(true, "writeBuffer", "");
      }
    } else if (buffer == Command.ALIGN_CENTER) {
      align = Align.CENTER;
      if (callback != null) {
        callback.onCallback(true, "writeBuffer", "");
      }
    } else if (buffer == Command.ALIGN_LEFT) {
      align = Align.LEFT;
      if (callback != null) {
        callback.onCallback(true, "writeBuffer", "");
      }
    } else {
      if (callback != null) {
        callback.onCallback(false, "writeBuffer", "");
      }
    }
    return 0;
  }

  /**
   * 是否准备好可以打印
   *
   */
  public final boolean isReady() {
    // All four must be set and the list must be non-empty, which is what lets callers guarded by
    // this use printers.get(0).
    return printerDevice != null && printers.size() > 0 && capabilityProvider != null
        && printerManager != null;
  }

  /**
   * 获取所有支持的打印机并保存
   */
  public final void loadSupportPrinters() {
    // Precondition: printerDevice is set, as open's success callback ensures before calling this.
    // The "open" success event is sent from here, not from the connection callback; if the SDK
    // returns an empty list, success is still reported but isReady stays false.
    printerDevice.getSupportPrinters(new PrinterIdentifyCallback() {
      @Override
      public void onSuccess(List<PrinterIdentify> printers) {
        // The list is replaced wholesale, so repeated loads never leave duplicates.
        NewLandPosX5Printer.this.printers.clear();
        NewLandPosX5Printer.this.printers.addAll(printers);
        if (callback != null) {
          final Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(true, "open", "");
              handler.removeCallbacks(this);
              handler.removeCallbacksAndMessages(null);
            }
          });
        }
      }

      @Override
      public void onError(final NewlandError error) {
        // Clearing the list, service and provider makes the next send helper or writeBuffer call
        // run open again.
        NewLandPosX5Printer.this.printers.clear();
        NewLandPosX5Printer.this.printerDevice = null;
        NewLandPosX5Printer.this.capabilityProvider = null;
        if (callback != null) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              callback.onCallback(false, "open", error != null ? error.getMessage() : "");
            }
          });
        }
      }
    });
  }

  public final boolean isStateReady(PrinterState state) {
    // A null state counts as ready, so isCanPrint passes when the SDK supplies no state.
    if (state == null) {
      return true;
    }
    switch (state) {
      case BUSY:
      case OUTOF_PAPER:
      case HEAT_LIMITED:
      case NOT_READY:
      case OFFLINE:
        return false;
      case READY:
        return true;
      default:
        return true;
    }
  }

  /**
   * Gives the message that isCanPrint passes as the callback's third argument; null and any
   * unlisted state share the "unknown" text.
   */
  public final String describeState(PrinterState state) {
    if (state == null) {
      return "打印机状态未知";
    }
    switch (state) {
      case BUSY:
        return "打印机设备忙";
      case OUTOF_PAPER:
        return "打印机缺纸";
      case HEAT_LIMITED:
        return "打印机HEAT_LIMITED";
      case NOT_READY:
        return "打印机还未准备好";
      case READY:
        return "打印机ok";
      case OFFLINE:
        return "打印机离线";
      default:
        return "打印机状态未知";
    }
  }

  /**
   * When not ready it calls the callback synchronously on the caller's thread, unlike the cut, QR
   * and image helpers, which post to the main looper. It then runs open, which can block for
   * delayMillis, and returns false even if that reconnect works, so the caller has to retry. When
   * ready, it submits the text followed by a zero-line feed and returns true on submission.
   */
  public final boolean sendScript(String event, Text scriptLine,
                             ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        callback.onCallback(false, event, "");
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addText(scriptLine);
      printerScript.addFeedLine(0);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * Same flow as sendScript, with a barcode element in place of text.
   */
  public final boolean sendBarcodeScript(String event, Barcode scriptLine,
                             ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        callback.onCallback(false, event, "");
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addBarcode(scriptLine);
      printerScript.addFeedLine(0);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * Same flow as sendScript; the script holds only a feed of the given number of lines.
   */
  public final boolean sendFeedScript(String event, int line, ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        callback.onCallback(false, event, "");
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addFeedLine(line);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * event is final because the posted runnable reads it. The script feeds one line and then adds a
   * cut with argument 0.
   */
  public final boolean sendCutScript(final String event, ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onCallback(false, event, "");
            handler.removeCallbacks(this);
            handler.removeCallbacksAndMessages(null);
          }
        });
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addFeedLine(1);
      printerScript.addCutPaper(0);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * Same flow as sendCutScript's not-ready path; when ready, it submits the QR element and a
   * zero-line feed.
   */
  public final boolean sendQrcodeScript(final String event, Qrcode scriptLine,
                                   ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onCallback(false, event, "");
            handler.removeCallbacks(this);
            handler.removeCallbacksAndMessages(null);
          }
        });
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addQrcode(scriptLine);
      printerScript.addFeedLine(0);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * Same flow as sendQrcodeScript, with an image element in place of the QR code.
   */
  public final boolean sendImageScript(final String event, Image scriptLine, ResultCallback resultCallback) {
    // 先检查运行基础条件
    if (!isReady()) {
      if (callback != null) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onCallback(false, event, "");
            handler.removeCallbacks(this);
            handler.removeCallbacksAndMessages(null);
          }
        });
      }
      open(context);
      return false;
    } else {
      PrinterScript printerScript = new PrinterScript();
      printerScript.addImage(scriptLine);
      printerScript.addFeedLine(0);
      printerDevice.print(printers.get(0), printerScript, resultCallback);
    }
    return true;
  }

  /**
   * 创建文字消息
   *
   */
  public final Text createText(String message) {
    // Only the message is set; print(String) applies the alignment and bold afterwards.
    return new Text().setTxt(message);
  }
}
