/*
 * Drives a Bluetooth LE drinking cup: it finds the cup by scanning when no MAC address is known,
 * connects, locates a read and a write characteristic, writes command frames and parses the cup's
 * replies. Every public operation blocks the calling thread on a monitor (mNotifySearch,
 * mNotifyConnect or mNotifyRead) until one of three broadcast receivers sets a shared flag and
 * calls notify, or a timeout passes. The receivers are registered without a handler, so Android
 * delivers them on the main thread, and these blocking calls must run on another thread.
 * connectBLE must succeed before getWaterCommand or sendCommand is called, because those calls
 * write through the characteristics it finds and rely on the data receiver it registers.
 * disconnectBLE undoes both.
 */
package com.sytevia.cup.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.xtremeprog.sdk.ble.BleGattCharacteristic;
import com.xtremeprog.sdk.ble.BleGattService;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.IBle;
import com.sytevia.cup.Constant;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.CupParam;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bean.WaterStatus;
import com.sytevia.cup.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each instance holds one connection's state. The manager, adapter, context and last parsed packet
 * are static, so they are shared by every instance.
 */
public class YJBLE {

    protected static final String TAG = "";
    /**
     * Filled lazily by initialize and then reused; the adapter below is fetched again on each
     * initialize call.
     */
    public static BluetoothManager mBluetoothManager;
    public static BluetoothAdapter mBluetoothAdapter;
    /**
     * Set only by the scanning branch of connectBLE(Context, Cup); connecting and I/O go through
     * MyApplication.mBle instead.
     */
    private IBle mBle;

    private BleGattCharacteristic mCharacteristic_read = null; // 蓝牙特征　读
    private BleGattCharacteristic mCharacteristic_write = null; // 蓝牙特征　写
    /**
     * Every receiver compares a broadcast's ADDRESS with this value, so it must be set before a
     * receiver is registered. It stays empty until a MAC address is given or a scan finds one.
     */
    private String mMacaddr = ""; // BLE MAC 地址
    private Object mNotifyConnect = new Object();//连接同步
    private Object mNotifyRead = new Object();//蓝牙read同步
    /**
     * Set by mBleReceiver_connect and returned by connectBLE after its wait ends.
     */
    private boolean mBLEConnect = false;

    /**
     * True means no reply has arrived yet. A receiver clears it before notify, and waiters skip
     * wait() when it is already false, so a reply that comes before the wait starts is not lost.
     */
    private boolean istimeout = true; //是否超时
    /**
     * Set only when an end packet arrives; it stops the read loop in getWaterCommand.
     */
    private boolean isend = false; //是否结束

    private Object mNotifySearch = new Object();//搜索同步

    /**
     * Samples collected by mBleReceiver during getWaterCommand; each call replaces the list.
     */
    private List<WaterInfo> listWater;

    /**
     * Overwritten by every constructor call, so the static initialize uses the context of the most
     * recently built instance.
     */
    private static Context mContext;

    /**
     * Latest packet parsed by mBleReceiver, of any type; sendCommand reads its return code after
     * waiting.
     */
    private static WaterInfo mWaterInfo;

    /**
     * Compared with the manufacturer-specific data of each scan record to pick out the cup.
     */
    private String mUID;


    /**
     * Stores the context before initialize because initialize reads mContext; the initialize
     * result is not kept.
     */
    public YJBLE(Context context) {
        mContext = context;
        listWater = new ArrayList<WaterInfo>();
        initialize();
    }

    /**
     * Returns false when the system has no Bluetooth service or no adapter. It needs mContext set,
     * so it works only after a YJBLE has been constructed.
     */
    public static boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Returns false only when initialize fails or the adapter reports STATE_OFF. Turning-on and
     * turning-off states count as on, and an exception while querying is logged and still yields
     * true.
     */
    public static boolean isBlueOn() {
        try {
            if (!initialize()) {
                return false;
            }

            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                return false;
            }

        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return true;
    }


    /**
     * Walks every service and characteristic, logging them, and keeps the characteristics whose
     * UUID matches the read or write constant, ignoring case. If several services hold a match,
     * the last one seen wins. It returns true only when both fields are non-null after the walk.
     */
    private boolean displayGattServices(List<BleGattService> gattServices) {
        if (gattServices == null)
            return false;
        Log.e(TAG, "displayGattServices");
        // Loops through available GATT Services.
        for (BleGattService gattService : gattServices) {

            Log.e(TAG, "-->service uuid:" + gattService.getUuid());

            // Loops through available Characteristics.
            List<BleGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            for (BleGattCharacteristic gattCharacteristic : gattCharacteristics) {

                Log.e(TAG, "---->char uuid:" + gattCharacteristic.getUuid());

                int property = gattCharacteristic.getProperties();
                Log.e(TAG, "---->char property:" + BluetoothUtils.getCharPropertie(property));

                byte[] data = gattCharacteristic.getValue();
                // Only non-empty cached values are logged; a characteristic that has never been
                // read has no value here.
                if (data != null && data.length > 0) {
                    Log.e(TAG, "---->char value:" + new String(data));
                }

                // 找到read 特征
                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(Constant.UUID_KEY_DATA_NEW_R)) {
                    mCharacteristic_read = gattCharacteristic;
                    Log.i(TAG, "find mBlueGattCharacteristic_read");
                }

                // 找到write 特征
                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(Constant.UUID_KEY_DATA_NEW_W)) {
                    mCharacteristic_write = gattCharacteristic;
                    Log.i(TAG, "find mBlueGattCharacteristic_write");
                }
            }
        }

        if (mCharacteristic_read == null || mCharacteristic_write == null)
            return false;
        return true;
    }

    /**
     * Looks up both characteristics directly under the fixed service UUID instead of walking all
     * services. Any exception during the lookup is logged, and the fields keep whatever they held
     * before.
     */
    public boolean findCharacteristic() {
        try {
            mCharacteristic_read = MyApplication.mBle.getService(mMacaddr, UUID.fromString(Constant.UUID_KEY_SERVICE)).
                    getCharacteristic(UUID.fromString(Constant.UUID_KEY_DATA_NEW_R));

            mCharacteristic_write = MyApplication.mBle.getService(mMacaddr, UUID.fromString(Constant.UUID_KEY_SERVICE)).
                    getCharacteristic(UUID.fromString(Constant.UUID_KEY_DATA_NEW_W));

        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }

        if (mCharacteristic_write != null && mCharacteristic_read != null) {
            return true;
        }

        return false;
    }

    /**
     * Uses the cup's stored MAC address when it has one. Otherwise it scans for up to 10 seconds
     * for an advertisement whose data matches cup.uid, then connects. The context must be an
     * Activity because the scan branch casts it to reach the application.
     */
    public boolean connectBLE(Context context, Cup cup) {
        if (cup.macAdress != null && !cup.macAdress.equals("")) {
            mMacaddr = cup.macAdress;
        } else {
            MyApplication app = (MyApplication) ((Activity) context).getApplication();
            mBle = app.getIBle();
            if (mBle == null)
                return false;
            //开启搜索设备
            context.registerReceiver(mBleReceiver_search, BleService.getIntentFilter());

            mUID = cup.uid; // 获取设备的UID

            // Scanning runs until mBleReceiver_search calls notify or the 10-second wait expires.
            // After a timeout mMacaddr keeps its earlier value, which is empty on a fresh
            // instance, so no connection is tried and false is returned.
            mBle.startScan();

            synchronized (mNotifySearch) {
                try {
                    mNotifySearch.wait(10 * 1000);
                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                }
            }

            mBle.stopScan();

            try {
                // Unregistering is wrapped because Android throws IllegalArgumentException for a
                // receiver that is not registered.
                context.unregisterReceiver(mBleReceiver_search);
            } catch (Exception e) {
                MLog.e(TAG, "", e);
            }
        }

        // 连接
        if (mMacaddr != null && mMacaddr != "") {
            // Reset first so that a success left over from an earlier connection cannot be
            // returned.
            mBLEConnect = false;

            if (MyApplication.mBle != null) {
                // The connect receiver is registered before requestConnect so the
                // service-discovered broadcast cannot arrive unheard.
                mContext.registerReceiver(mBleReceiver_connect, BleService.getIntentFilter());
                MyApplication.mBle.requestConnect(mMacaddr);
                // 等待连接通知
                synchronized (mNotifyConnect) {
                    try {
                        // The wait ends early only when mBleReceiver_connect reports discovery;
                        // otherwise mBLEConnect stays false after 10 seconds.
                        mNotifyConnect.wait(10 * 1000);

                    } catch (Exception e) {
                        MLog.e(TAG, "", e);
                    }
                }

                // Removed whatever the outcome. The data receiver is registered afterwards only on
                // success, so its characteristic fields are already set when it runs.
                mContext.unregisterReceiver(mBleReceiver_connect);

                //接收通知
                if (mBLEConnect)
                    mContext.registerReceiver(mBleReceiver, BleService.getIntentFilter());


            }
            // Also false when MyApplication.mBle is null, because mBLEConnect was reset and never
            // set.
            return mBLEConnect;
        }

        return false;
    }

    /**
     * Same connect-and-wait sequence as the second half of connectBLE(Context, Cup), but with a
     * known address and no scan; the numbered log lines only trace progress.
     */
    public boolean connectBLE(String macAddr) {
        mMacaddr = macAddr;

        mBLEConnect = false;
        Log.e(TAG, "111111");
        if (MyApplication.mBle != null) {
            mContext.registerReceiver(mBleReceiver_connect, BleService.getIntentFilter());

            Log.e(TAG, "222222");
            MyApplication.mBle.requestConnect(macAddr);
            // 等待连接通知
            synchronized (mNotifyConnect) {
                try {
                    mNotifyConnect.wait(10 * 1000);

                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                }
            }

            Log.e(TAG, "666666");

            mContext.unregisterReceiver(mBleReceiver_connect);
            Log.e(TAG, "777777");
            //接收通知
            if (mBLEConnect) {
                mContext.registerReceiver(mBleReceiver, BleService.getIntentFilter());
            }


        }
        return mBLEConnect;
    }

    // 断开BLE 连接
    public void disconnectBLE() {
        // Clears both characteristics, so sendCommand and getWaterCommand fail until the next
        // connect. If the data receiver was never registered (a failed connect),
        // unregisterReceiver throws, and the exception is caught and logged.
        try {
            MyApplication.mBle.disconnect(mMacaddr);

            mCharacteristic_write = null;
            mCharacteristic_read = null;
            mContext.unregisterReceiver(mBleReceiver);

        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
    }

    /**
     * Sent by mBleReceiver after each stored sample; it writes the reply frame and asks again for
     * notifications on the read characteristic.
     */
    private void replyCommand() {

        byte[] data = new byte[]{};

        mCharacteristic_write.setValue(data);
        MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

        MyApplication.mBle.requestCharacteristicNotification(mMacaddr, mCharacteristic_read);

    }

    /**
     * Requests the stored drinking records and collects them until an end packet arrives or 10
     * seconds pass with no packet. For example, three samples and then an end packet give status 1
     * with three entries; two samples and then silence make the third wait time out, giving status
     * 0 with two entries.
     */
    public WaterStatus getWaterCommand() {
        WaterStatus ws = new WaterStatus();

        // A fresh list, so a list returned by an earlier call is never added to.
        listWater = new ArrayList<WaterInfo>();
        isend = false;
        istimeout = true;

        byte[] data = new byte[]{};

        mCharacteristic_write.setValue(data);
        MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

        MyApplication.mBle.requestCharacteristicNotification(mMacaddr, mCharacteristic_read);

        while (!isend) { // 没有读到结束标志位，则一直读取数据
            synchronized (mNotifyRead) {
                try {
                    // Skipping the wait when a sample already cleared the flag prevents a
                    // 10-second stall.
                    if (istimeout)
                        mNotifyRead.wait(10 * 1000);
                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                }

                Log.e(TAG, "aa isend=" + isend + ", istimeout=" + istimeout);

                if (istimeout) //超时
                    break;

                // Rearmed so the next iteration waits for the next packet.
                istimeout = true; // 重置超时标志位
            }
        }

        Log.e(TAG, "isend=" + isend + ", istimeout=" + istimeout);
        // status 1 means the end packet was seen; the partial list is returned in both cases.
        if (!isend && istimeout) { // 超时，未读到结束标志位
            ws.status = 0;
        } else {
            ws.status = 1;
        }

        ws.listWater = listWater;
        return ws;
    }

    /**
     * Builds a frame chosen by command, writes it, then waits up to 5 seconds for mBleReceiver to
     * parse a reply. Results: ACK ("202") becomes "200"; NAK ("201"), a data sample ("200") and a
     * timeout all become "300"; an end packet ("203") passes through unchanged. An unrecognised
     * command writes nothing but still waits.
     */
    public WaterInfo sendCommand(String command, CupParam cp) {
        try {
            // Armed before the write so a reply that arrives while the frame is being sent clears
            // it.
            istimeout = true;
            byte[] data = new byte[]{};
            if (command == "SETTIME") {
                // 设置杯子时间
                int timestamp = (int) (System.currentTimeMillis() / 1000 + 8 * 3600);
                data = new byte[]{0x53, 0x54, 0x00, 0x00, 0x00, 0x00};
                // Fills the frame from offset 2, over the zero bytes that follow the two header
                // bytes.
                TimeUtils.intToBytes(timestamp, data, 2);

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "SETALARM") {
                // 设置杯子提醒
                data = new byte[]{0x53, 0x42, (byte) cp.alarmstarttime,
                        (byte) cp.alarmendtime, (byte) cp.alarmmorningintval, (byte) cp.alarmafternoonintval};

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "SETPARAM") {
                // 设置杯子参数配置
                data = new byte[]{0x53, 0x43, (byte) cp.alarmtime, (byte) cp.alarmstarttime,
                        (byte) cp.alarmendtime, (byte) cp.alarmmorningintval, (byte) cp.alarmafternoonintval,
                        (byte) cp.mcusleeptime, 0x00, 0x00};

                // The target volume goes into the two zero bytes at offsets 8 and 9.
                TimeUtils.wordToBytes(cp.drinkwaterml, data, 8);

                mCharacteristic_write.setValue(data);

                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "SETDRINK") {
                // 设置杯子喝水
                data = new byte[]{0x53, 0x49, 0x00, 0x00};

                // The target volume goes into the two zero bytes at offsets 2 and 3.
                TimeUtils.wordToBytes(cp.drinkwaterml, data, 2);

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "BINDCUP") {
                // 蓝牙杯和用绑定
                String sdata = "";
                // String concatenation turns the user object into its toString text, or "null"
                // when it is null.
                sdata = "" + MyApplication.mUser;
                data = sdata.getBytes();

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "DIANLIANG") {
                // 获取杯子设备电量
                String sdata = "";
                data = sdata.getBytes();

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "SETNAME") {
                // 设置用户名称
                String sdata = "";
                sdata = "" + MyApplication.mUser;

                Log.e(TAG, sdata);

                data = sdata.getBytes();

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            } else if (command == "AJUSTCUP") {
                // 调整杯子
                data = new byte[]{};

                mCharacteristic_write.setValue(data);
                MyApplication.mBle.requestWriteCharacteristic(mMacaddr, mCharacteristic_write, "");

            }
            // Notification is requested after the write for every command, so the reply comes back
            // through mBleReceiver.
            MyApplication.mBle.requestCharacteristicNotification(mMacaddr, mCharacteristic_read);

            synchronized (mNotifyRead) {
                try {
                    // Skipped when the reply already arrived during the write.
                    if (istimeout)
                        mNotifyRead.wait(5 * 1000);
                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                }
            }

            // A timeout replaces whatever packet mWaterInfo held from earlier traffic.
            if (istimeout) { // 超时
                mWaterInfo = new WaterInfo();
                mWaterInfo.returncode = "300";
            }

            if(mWaterInfo.returncode.equals("202")) {
                // 收到返回ACK，设置为成功
                mWaterInfo.returncode = "200";
            } else if(mWaterInfo.returncode.equals("201")) {
                // 收到返回NAK，设置为失败
                mWaterInfo.returncode = "300";
            } else if(mWaterInfo.returncode.equals("200")) {
                mWaterInfo.returncode = "300";
            }

        } catch (Exception e) {
            // Any failure, such as writing before a connection has set the characteristics, is
            // reported as "300".
            mWaterInfo = new WaterInfo();
            mWaterInfo.returncode = "300";
            MLog.e(TAG, "", e);
        }
        return mWaterInfo;

    }

    // 解析read接收到的数据
    public WaterInfo parseCommand(byte[] data) {
        // Frames start with header 0x53, and the second byte selects the type. A sample ("200")
        // needs at least 12 bytes: time at offset 2, volume at 6, temperature at 8 and battery at
        // 10. Other types are the end packet ("203"), an ACK ("202") or NAK ("201") chosen by byte
        // 2, and anything else ("500"). An empty array throws before any code is set.
        WaterInfo wi = new WaterInfo();

        Log.e(TAG, "data=" + new String(data) );
        if (data[0] == 0x53) {
            if (data[1] == 0x41) {// SA
                wi.returncode = "200";

                // Undoes the 28800-second offset added by SETTIME; a device value of 29800 gives
                // 1000.
                long timel = (TimeUtils.bytesToInt(data, 2) - 28800);
                Log.e(TAG, "time=" + timel);
                wi.time = TimeUtils.TimestampToStr(timel);
                wi.ml = "" + TimeUtils.bytesToWord(data, 6);
                wi.temp = "" + TimeUtils.bytesToWord(data, 8);
                wi.batter = "" + TimeUtils.bytesToWord(data, 10);

                Log.e(TAG, "wi.time="+wi.time+""+wi.ml+",wi.temp="+wi.temp+",wi.batter="+wi.batter);

            } else if (data[1] == 0x45) { // 结束包
                wi.returncode = "203";

            } else if (data[1] == 0x48) { //命令应答包
                if (data[2] == 0x30) { // NAK
                    wi.returncode = "201";
                } else { // ACK
                    wi.returncode = "202";
                }
            } else {
                wi.returncode = "500";
            }

        } else { // 非正常数据
            wi.returncode = "500";
        }
        Log.e(TAG, "read message" + new String(data));
        return wi;
    }

    /**
     * 蓝牙数据接收
     */
    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        // Ignores broadcasts for other addresses (compared case-sensitively here) and, when a UUID
        // is present, for other characteristics. Read and changed values are parsed, and the
        // waiting caller is woken according to the packet type.
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle b = intent.getExtras();
            if (!mMacaddr.equals(b.getString("ADDRESS"))) {
                return;
            }

            String uuid = b.getString("UUID");
            if (uuid != null) {
                // The characteristic fields are non-null here because this receiver is registered
                // only after a successful connect.
                if (!(mCharacteristic_read.getUuid().toString().equals(uuid)) && !(mCharacteristic_write.getUuid().toString().equals(uuid)))
                    return;
            }

            final String action = intent.getAction();
            if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) { //断开连接
                Toast.makeText(mContext, "Device disconnected...", Toast.LENGTH_SHORT).show();

            } else if ("com.xtremeprog.sdk.ble.characteristic_read".equals(action)
                    || "com.xtremeprog.sdk.ble.characteristic_changed".equals(action)) {
                byte[] val = b.getByteArray("VALUE");

                Log.e(TAG, "onCharacteristicRead=" + new String(val));
                // Overwritten for every packet, including "500", which wakes no one.
                mWaterInfo = parseCommand(val);
                Log.e(TAG, "mWaterInfo=" + mWaterInfo.returncode);
                // The codes compared here are assigned from string literals in parseCommand, and
                // equal literals are the same interned object, so these identity comparisons match
                // them.
                if(mWaterInfo.returncode == "200") {
                    // 收到数据
                    listWater.add(mWaterInfo);

                    replyCommand();
                    synchronized (mNotifyRead) {
                        try {
                            // Clearing the flag and notifying under the same lock lets the waiter
                            // tell a real reply from a timeout.
                            istimeout = false;
                            mNotifyRead.notify();
                        } catch (Exception e) {
                            MLog.e(TAG, "", e);
                        }
                    }
                    Log.e(TAG, "replyCommand");
                } else if (mWaterInfo.returncode == "203") {
                    // 收到结束, 同步返回
                    Log.e(TAG, "");
                    synchronized (mNotifyRead) {
                        try {
                            // Both flags are set, so getWaterCommand leaves its loop with status
                            // 1.
                            isend = true;
                            istimeout = false;
                            mNotifyRead.notify();
                        } catch (Exception e) {
                            MLog.e(TAG, "", e);
                        }
                    }
                } else if (mWaterInfo.returncode == "201" || mWaterInfo.returncode == "202") {
                    Log.e(TAG, "");
                    synchronized (mNotifyRead) {
                        try {
                            // ACK and NAK wake sendCommand; its own mapping turns them into "200"
                            // or "300".
                            istimeout = false;
                            mNotifyRead.notify();
                        } catch (Exception e) {
                            MLog.e(TAG, "", e);
                        }
                    }
                }
            } else if ("com.xtremeprog.sdk.ble.characteristic_notification".equals(action)
                    || "com.xtremeprog.sdk.ble.characteristic_indication".equals(action)) {
            } else if ("com.xtremeprog.sdk.ble.characteristic_write".equals(action)) {
            }
        }
    };
    /**
     * 服务连接监听
     */
    private final BroadcastReceiver mBleReceiver_connect = new BroadcastReceiver() {
        // Matches the address case-insensitively. Only service discovery decides the result; a
        // disconnect before discovery is just logged, so connectBLE waits out its 10 seconds.
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle b = intent.getExtras();
            Log.e(TAG, "mBleReceiver_connect, mMacaddr = " + mMacaddr);
            if (!mMacaddr.equalsIgnoreCase(b.getString("ADDRESS"))) {
                return;
            }


            final String action = intent.getAction();
            Log.e(TAG, "mBleReceiver_connect, action = " + action);
            if ("com.xtremeprog.sdk.ble.gatt_connected".equals(action)) {
                Log.e(TAG, "BLE_GATT_CONNECTED");
            } else if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) {
                Log.e(TAG, "BLE_GATT_DISCONNECTED");
            } else if ("com.xtremeprog.sdk.ble.service_discovered".equals(action)) {
                Log.e(TAG, "BLE_SERVICE_DISCOVERED");
                // Success and failure both notify, so connectBLE returns as soon as discovery
                // finishes.
                if (displayGattServices(MyApplication.mBle.getServices(mMacaddr))) {
                    Log.e(TAG, "is orange cup");

                    // 通知连接成功
                    synchronized (mNotifyConnect) {
                        try {
                            mBLEConnect = true;
                            mNotifyConnect.notify();
                        } catch (Exception e) {
                            MLog.e(TAG, "", e);
                        }
                    }
                } else {
                    // 通知连接失败
                    synchronized (mNotifyConnect) {
                        try {
                            mBLEConnect = false;
                            mNotifyConnect.notify();
                        } catch (Exception e) {
                            MLog.e(TAG, "", e);
                        }
                    }

                    Log.e(TAG, "not orange cup");
                }
            }
        }
    };

    /**
     * 设备搜索监听
     */
    private final BroadcastReceiver mBleReceiver_search = new BroadcastReceiver() {
        // Accepts a found device only when its scan record carries the expected local name and
        // specific data equal to mUID. The address is stored before notify so connectBLE reads it
        // after waking. The not_supported and no_bt_adapter actions are received but ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.xtremeprog.sdk.ble.not_supported".equals(action)) {
            } else if ("com.xtremeprog.sdk.ble.device_found".equals(action)) {
                final Bundle b = intent.getExtras();
                BluetoothDevice bd = (BluetoothDevice) b.getParcelable("DEVICE");

                byte[] macrec = b.getByteArray("SCAN_RECORD");

                if (TimeUtils.parseBLERecord(macrec).localName.equalsIgnoreCase("OrangeCup")) {
                    if (TimeUtils.parseBLERecord(macrec).specificData.equalsIgnoreCase(mUID)) {
                        mMacaddr = bd.getAddress();

                        // 通知搜索已完成
                        synchronized (mNotifySearch) {
                            try {
                                mNotifySearch.notify();
                            } catch (Exception e) {
                                MLog.e(TAG, "", e);
                            }
                        }
                    }

                }

            } else if ("com.xtremeprog.sdk.ble.no_bt_adapter".equals(action)) {
            }
        }
    };

}
