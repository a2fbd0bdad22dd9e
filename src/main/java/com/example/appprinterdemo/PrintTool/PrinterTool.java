/*
 * Drives a TSC label printer over Bluetooth RFCOMM, USB bulk transfer or a TCP socket, and hides
 * each transport behind the private Connection interface so printing and status queries share one
 * code path. Each connect button picks a device and then calls connect(). connect() closes any old
 * link, reports state 2, opens the new link on the single background executor and posts the result
 * to the main thread, where the connection field and conState change. Printing builds a TSC
 * command string from the paper size and the goods data given to setData, and writes it on the
 * same executor. An IOException in any write tears the link down through lost(). getInstance must
 * run first, because it supplies the Activity and Context that the dialogs, toasts and preferences
 * use.
 */
package com.example.appprinterdemo.PrintTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TSC 标签打印机：经蓝牙、USB 或 Wi-Fi（TCP 端口，默认 9100）连接，按纸张尺寸（毫米）和物料名称、条码、规格
 * 生成 TSC 指令并发送。连接状态 conState：1 未连接，2 连接中，3 已连接，4 连接失败或已断开，变化时在界面线程回调。
 */
public class PrinterTool {

    /**
     * Receives every conState change on the main thread: 1 not connected, 2 connecting, 3
     * connected, 4 failed or lost.
     */
    public interface OnCheckConnState {
        void stateChange(int conState);
    }

    /**
     * Byte pipe shared by the Bluetooth, TCP and USB links; each implementation is created inside
     * connect's background task, and write and read are only called from tasks on the io executor.
     */
    private interface Connection {
        void write(byte[] data) throws IOException;

        /** 读一个字节，超时或失败为 -1 */
        int read(int timeoutMs) throws IOException;

        /**
         * Declared without checked exceptions so that error paths and link replacement can call it
         * freely; the stream version swallows the IOException from closing.
         */
        void close();
    }

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when opening the Bluetooth
     * link.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Port used when the entered Wi-Fi address has no ":port" suffix.
     */
    private static final int WIFI_PORT = 9100;
    /**
     * Printer resolution used to turn millimetres into dot positions in buildLabel; the 2 mm
     * margin there becomes 16 dots.
     */
    private static final int DOTS_PER_MM = 8;
    /**
     * The whole command string, including Chinese goods text, is encoded with this charset before
     * it is sent.
     */
    private static final Charset PRINTER_CHARSET = Charset.forName("GB18030");
    /**
     * Three-byte query written by btnPrinterState; the single byte read back is decoded bit by bit
     * in describeStatus.
     */
    private static final byte[] STATUS_QUERY = {0x1B, '!', '?'};

    /**
     * Shared singleton; getInstance refreshes its Activity, its Context and the saved settings on
     * every call.
     */
    private static PrinterTool instance;

    /**
     * Last state applied by setState, which is only written on the main thread.
     */
    public int conState = 1;
    /**
     * Label size and gap in millimetres; getInstance replaces them with stored preferences and
     * keeps these values as the defaults when nothing is stored.
     */
    public int tscPaperHeight = 40;
    public int tscPaperWidth = 60;
    public int tscPaperGap = 2;

    private Activity activity;
    private Context context;
    private OnCheckConnState onCheckConnState;
    private String goodsName = "";
    private String goodsBarcode = "";
    private String goodsSpec = "";
    private Connection connection;
    /**
     * Empty means no Wi-Fi printer. refreshConnect prefers Wi-Fi whenever this is non-empty, and
     * connectBluetooth clears it so that Bluetooth is chosen next time.
     */
    private String wifiAddress = "";
    /**
     * MAC of the last chosen Bluetooth printer, or null when none was saved.
     */
    private String bluetoothAddress;
    /**
     * Main-thread handler that carries results from the io thread back to the UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single worker thread, so opening, printing and status queries run one at a time in the order
     * they were submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /**
     * The instance is created on the first call. Every call rebinds the Activity and Context and
     * reloads the paper size and the last printer addresses, so values assigned directly to the
     * public fields are replaced by any stored ones.
     */
    public static PrinterTool getInstance(Activity activity, Context context) {
        if (instance == null) {
            instance = new PrinterTool();
        }
        instance.activity = activity;
        instance.context = context;
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstantiation(context);
        instance.tscPaperHeight = preferences.getInt(SharedPreferencesUtil.TscPaperHeight, instance.tscPaperHeight);
        instance.tscPaperWidth = preferences.getInt(SharedPreferencesUtil.TscPaperWidth, instance.tscPaperWidth);
        instance.tscPaperGap = preferences.getInt(SharedPreferencesUtil.TscPaperGap, instance.tscPaperGap);
        instance.bluetoothAddress = preferences.getString(SharedPreferencesUtil.BluetoothMacAddress, null);
        instance.wifiAddress = preferences.getString(SharedPreferencesUtil.WifiAddress, "");
        return instance;
    }

    public void setOnCheckConnState(OnCheckConnState onCheckConnState) {
        this.onCheckConnState = onCheckConnState;
    }

    public void setData(String goodsName, String goodsBarcode, String goodsSpec) {
        // Nulls become empty strings so that quote() in buildLabel never receives null.
        this.goodsName = goodsName == null ? "" : goodsName;
        this.goodsBarcode = goodsBarcode == null ? "" : goodsBarcode;
        this.goodsSpec = goodsSpec == null ? "" : goodsSpec;
    }

    /** 重新连接上一次的打印机（Wi-Fi 地址或保存的蓝牙地址），没有时为未连接 */
    public void refreshConnect() {
        // Wi-Fi wins over Bluetooth; a USB printer is never saved, so it is not reconnected here.
        if (wifiAddress.length() > 0) {
            connectWifi(wifiAddress);
        } else if (bluetoothAddress != null && BluetoothAdapter.getDefaultAdapter() != null) {
            // getRemoteDevice builds the device object from the stored MAC without a scan.
            connectBluetooth(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress));
        } else {
            setState(1);
        }
    }

    /** 从已配对的蓝牙设备中选择打印机并连接 */
    public void btnBluetoothConn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter is handled like a missing one: a toast is shown and the state goes to
        // 4.
        if (adapter == null || !adapter.isEnabled()) {
            fail("蓝牙不可用，请打开蓝牙");
            return;
        }
        final List<BluetoothDevice> devices = new ArrayList<>();
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                devices.addAll(bonded);
            }
        } catch (SecurityException e) {
            fail("没有蓝牙权限");
            return;
        }
        if (devices.isEmpty()) {
            fail("没有已配对的蓝牙打印机");
            return;
        }
        // Each dialog row shows the name and the MAC on two lines, and the index of the clicked
        // row maps straight back into devices.
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName() + "\n" + devices.get(i).getAddress();
        }
        new AlertDialog.Builder(activity).setTitle("蓝牙打印机").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                connectBluetooth(devices.get(which));
            }
        }).show();
    }

    /** 连接 USB 上的打印机（USB 打印机类设备） */
    public void btnUsbConn() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            fail("不支持 USB");
            return;
        }
        // Takes the first interface of the printer class found on any attached device and skips
        // all other devices and interfaces.
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                    continue;
                }
                // Without permission, the system permission dialog is requested and this attempt
                // ends in state 4; the user presses the button again once access is granted.
                if (!manager.hasPermission(device)) {
                    manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                            new Intent("com.example.appprinterdemo.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE));
                    fail("请允许访问 USB 打印机后重试");
                    return;
                }
                connectUsb(manager, device, usbInterface);
                return;
            }
        }
        fail("没有找到 USB 打印机");
    }

    /** 输入打印机的 IP（可带 :端口）后经 Wi-Fi 连接 */
    public void btnWifiConn(View view) {
        final EditText edit = new EditText(activity);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        edit.setHint("192.168.1.100:9100");
        edit.setText(wifiAddress);
        new AlertDialog.Builder(activity).setTitle("打印机地址").setView(edit)
                .setPositiveButton("连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = edit.getText().toString().trim();
                        // An empty entry closes the dialog without connecting or changing state.
                        if (address.length() > 0) {
                            connectWifi(address);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** 查询打印机状态（TSC 指令 ESC ! ?） */
    public void btnPrinterState() {
        // The link is captured now, so the queued task uses it even if the field changes
        // meanwhile; lost() clears the field only if it still holds this link.
        final Connection current = connection;
        if (current == null) {
            toast("打印机未连接");
            return;
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    current.write(STATUS_QUERY);
                    // Waits up to 3 s for one reply byte; the -1 from a timeout becomes the
                    // no-response message.
                    toast(describeStatus(current.read(3000)));
                } catch (IOException e) {
                    lost(current);
                }
            }
        });
    }

    public void btnDisConn() {
        // Closes on the caller's thread and reports state 1 even when nothing was connected.
        if (connection != null) {
            connection.close();
            connection = null;
        }
        setState(1);
    }

    /** 打印当前物料的标签 */
    public void btnLabelPrint() {
        final Connection current = connection;
        if (current == null) {
            toast("打印机未连接");
            return;
        }
        // Label bytes are built on the calling thread from the current data, so a later setData
        // does not change a print that is already queued.
        final byte[] label = buildLabel();
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    current.write(label);
                    // The toast only confirms that the bytes were written.
                    toast("已发送打印");
                } catch (IOException e) {
                    lost(current);
                }
            }
        });
    }

    /** TSC 标签：纸张尺寸、间隙，名称、条码（Code 128）、规格各一行 */
    byte[] buildLabel() {
        // Layout in dots: the name at the top, the barcode below it and the spec under the
        // barcode. The 24 and 48 offsets leave room for one and two 24-dot text lines, and margins
        // separate the blocks.
        int margin = 2 * DOTS_PER_MM;
        // The barcode gets half of the height left after margins and text, but at least 4 mm. A 40
        // mm label gives max(32, (320-64-48)/2) = 104 dots; a 20 mm label gives max(32, 24) = 32.
        int barcodeHeight = Math.max(DOTS_PER_MM * 4, (tscPaperHeight * DOTS_PER_MM - 4 * margin - 48) / 2);
        // For the default 60 x 40 mm label the name is at (16,16), the barcode at y 56 and the
        // spec at y 3*16+48+104 = 200; each command ends with CRLF.
        String commands = "SIZE " + tscPaperWidth + " mm," + tscPaperHeight + " mm\r\n"
                + "GAP " + tscPaperGap + " mm,0 mm\r\n"
                + "DIRECTION 1\r\n"
                + "CLS\r\n"
                + "TEXT " + margin + "," + margin + ",\"TSS24.BF2\",0,1,1,\"" + quote(goodsName) + "\"\r\n"
                + "BARCODE " + margin + "," + (2 * margin + 24) + ",\"128\"," + barcodeHeight + ",1,0,2,2,\"" + quote(goodsBarcode) + "\"\r\n"
                + "TEXT " + margin + "," + (3 * margin + 48 + barcodeHeight) + ",\"TSS24.BF2\",0,1,1,\"" + quote(goodsSpec) + "\"\r\n"
                + "PRINT 1,1\r\n";
        return commands.getBytes(PRINTER_CHARSET);
    }

    /**
     * Replaces each double quote with the sequence \["] so that a quote in the data does not end
     * the quoted field of the TEXT or BARCODE command.
     */
    private static String quote(String text) {
        return text.replace("\"", "\\[\"]");
    }

    /**
     * Maps the reply byte: a negative value means no reply, 0 means ready, and otherwise each set
     * bit from bit 0 up adds one name, joined with 、. For example, 0x05 gives 打印头开启、缺纸. Bits above
     * 7 are ignored.
     */
    private static String describeStatus(int status) {
        if (status < 0) {
            return "打印机无响应";
        }
        if (status == 0) {
            return "打印机就绪";
        }
        StringBuilder text = new StringBuilder();
        String[] flags = {"打印头开启", "卡纸", "缺纸", "缺碳带", "暂停", "打印中", "机盖开启", "高温"};
        for (int bit = 0; bit < flags.length; bit++) {
            if ((status & (1 << bit)) != 0) {
                text.append(text.length() > 0 ? "、" : "").append(flags[bit]);
            }
        }
        return text.toString();
    }

    private void connectWifi(final String address) {
        // The address is saved before parsing, so an address with a bad port is still offered
        // again in the dialog next time.
        wifiAddress = address;
        SharedPreferencesUtil.getInstantiation(context).putString(SharedPreferencesUtil.WifiAddress, address);
        String host = address;
        int port = WIFI_PORT;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            try {
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                fail("端口错误");
                return;
            }
        }
        final String printerHost = host;
        final int printerPort = port;
        connect(new Opener() {
            @Override
            public Connection open() throws IOException {
                Socket socket = new Socket();
                // The connect call times out after 5 s; the socket is later closed through the
                // Closeable handed to streams.
                socket.connect(new InetSocketAddress(printerHost, printerPort), 5000);
                return streams(socket.getInputStream(), socket.getOutputStream(), socket);
            }
        });
    }

    private void connectBluetooth(final BluetoothDevice device) {
        // Choosing Bluetooth saves the MAC and clears the stored Wi-Fi address, so refreshConnect
        // picks Bluetooth next.
        bluetoothAddress = device.getAddress();
        SharedPreferencesUtil.getInstantiation(context).putString(SharedPreferencesUtil.BluetoothMacAddress, bluetoothAddress);
        wifiAddress = "";
        SharedPreferencesUtil.getInstantiation(context).putString(SharedPreferencesUtil.WifiAddress, wifiAddress);
        connect(new Opener() {
            @Override
            public Connection open() throws IOException {
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocking connect, which is why open() runs on the io thread.
                socket.connect();
                return streams(socket.getInputStream(), socket.getOutputStream(), socket);
            }
        });
    }

    private void connectUsb(final UsbManager manager, final UsbDevice device, final UsbInterface usbInterface) {
        // Nothing is saved here, so refreshConnect cannot restore a USB link.
        connect(new Opener() {
            @Override
            public Connection open() throws IOException {
                UsbEndpoint out = null;
                UsbEndpoint in = null;
                // Keeps the last bulk endpoint of each direction; the IN endpoint is optional and
                // only needed for status reads.
                for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            out = endpoint;
                        } else {
                            in = endpoint;
                        }
                    }
                }
                final UsbDeviceConnection usb = manager.openDevice(device);
                // A write endpoint, an opened device and a force-claimed interface are all
                // required; otherwise the IOException becomes state 4 in connect().
                if (out == null || usb == null || !usb.claimInterface(usbInterface, true)) {
                    throw new IOException("USB 打印机无法打开");
                }
                final UsbEndpoint outEndpoint = out;
                final UsbEndpoint inEndpoint = in;
                return new Connection() {
                    @Override
                    public void write(byte[] data) throws IOException {
                        // A negative transfer count means failure and is turned into an
                        // IOException, so callers handle it like a socket error; each transfer
                        // waits at most 5 s.
                        if (usb.bulkTransfer(outEndpoint, data, data.length, 5000) < 0) {
                            throw new IOException("USB 发送失败");
                        }
                    }

                    @Override
                    public int read(int timeoutMs) {
                        // Only the first received byte is used, masked to 0..255; a missing IN
                        // endpoint or no data within timeoutMs gives -1.
                        byte[] buffer = new byte[64];
                        return inEndpoint != null && usb.bulkTransfer(inEndpoint, buffer, buffer.length, timeoutMs) > 0
                                ? buffer[0] & 0xff : -1;
                    }

                    @Override
                    public void close() {
                        usb.releaseInterface(usbInterface);
                        usb.close();
                    }
                };
            }
        });
    }

    private interface Opener {
        Connection open() throws IOException;
    }

    private void connect(final Opener opener) {
        // Any current link is closed first so only one is open at a time. State 2 is reported at
        // once, and 3 or 4 follows later from the main thread.
        if (connection != null) {
            connection.close();
            connection = null;
        }
        setState(2);
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Connection opened = opener.open();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The field is set on the main thread, the same thread on which the
                            // button methods read it.
                            connection = opened;
                            setState(3);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(4);
                        }
                    });
                }
            }
        });
    }

    /**
     * Wraps the stream-based TCP and Bluetooth sockets; write flushes on every call so the printer
     * receives the bytes at once.
     */
    private static Connection streams(final InputStream in, final OutputStream out, final java.io.Closeable closeable) {
        return new Connection() {
            @Override
            public void write(byte[] data) throws IOException {
                out.write(data);
                out.flush();
            }

            @Override
            public int read(int timeoutMs) throws IOException {
                // Polls available() every 20 ms instead of blocking, so a silent printer cannot
                // hold the io thread past the timeout; 3000 ms means about 150 polls. An interrupt
                // returns -1.
                long end = System.currentTimeMillis() + timeoutMs;
                while (System.currentTimeMillis() < end) {
                    if (in.available() > 0) {
                        return in.read();
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return -1;
                    }
                }
                return -1;
            }

            @Override
            public void close() {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        };
    }

    /** 连接断开：关闭并报告状态 4 */
    private void lost(final Connection lostConnection) {
        // Closed on the io thread right away. The field is cleared on the main thread only if it
        // still holds this link, so a newer connection made meanwhile is kept.
        lostConnection.close();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connection == lostConnection) {
                    connection = null;
                }
                setState(4);
            }
        });
    }

    private void fail(String message) {
        // Used for failures before any connection attempt; the toast is posted to the main thread,
        // and the state is set there.
        toast(message);
        setState(4);
    }

    private void setState(final int state) {
        // Calls from other threads re-post themselves, so conState and the callback are only
        // touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(state);
                }
            });
            return;
        }
        conState = state;
        if (onCheckConnState != null) {
            onCheckConnState.stateChange(state);
        }
    }

    private void toast(final String message) {
        // Posted so that tasks on the io thread can raise toasts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
