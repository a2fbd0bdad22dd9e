/*
 * Static helpers for an Android app: regex checks for numbers and phone numbers, percent parsing,
 * zero padding, first-letter grouping, dp/px conversion, clipboard, network and version lookups,
 * random strings, reflection and rounding. Storage paths go through MultiCard and exception
 * logging through AppLogController. Two pieces of static state are shared by all callers:
 * lastClickTime for the click throttle and one Toast reused by both showToast overloads.
 * checkEduit combines isDouble with showToast to validate an input field as the user types.
 */
package com.jalletec.wpn.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.jalletec.wpn.Tool.AppLogController;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 程序运行辅助类
 */
public class CommonUtil {

    /**
     * Created on the first getInstance call and then returned on every later call.
     */
    private static CommonUtil commonUtil;
    /**
     * Built once, on the first showToast call, with that call's context; later calls only swap its
     * text and show it again.
     */
    public static Toast toast;

    /**
     * 防按钮点击过快
     */
    private static long lastClickTime;
    /**
     * Milliseconds that must pass between two calls for isFastClick to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    private CommonUtil() {

    }

    public static CommonUtil getInstance() {
        if (commonUtil == null) {
            commonUtil = new CommonUtil();
        }
        return commonUtil;
    }

    /**
     * Console check of getPerByCase: "50" gives 0.5, so this prints 1.0.
     */
    public static void main(String[] args) {
        double perByCase = CommonUtil.getPerByCase("50");
        System.out.println((perByCase * 2));
    }

    /**
     * Returns true only when at least 2000 ms have passed since the previous call. lastClickTime
     * is updated on every call, including the ones that return false. Example: calls at t=0, 1500
     * and 3000 ms give true, false, false, because 3000-1500 is under 2000.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Returns the first entry whose class name equals className, ignoring case, or null if none
     * does. Each entry's class name must be non-null.
     */
    public static Mob_AuthMenuList getMob_AuthMenuList(List<Mob_AuthMenuList> list, String className) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equalsIgnoreCase(className)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Looser than getMob_AuthMenuList: true when any entry's class name contains className as a
     * case-insensitive substring, so "equip" matches "EquipListActivity".
     */
    public static boolean listEquips(List<Mob_AuthMenuList> list, String className) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().toLowerCase().contains(className.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证是否为正数（整数或小数）
     */
    public static boolean isDouble(String source) {
        // At least one digit must be non-zero, and a decimal point needs digits on both sides.
        // "0.5", "12" and "3.0" match; "0", "0.0", ".5", "5." and "-1" do not.
        String pattern = "^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$";
        return Pattern.compile(pattern).matcher(source).matches();
    }

    /**
     * Empty or null text is skipped and the colour is left unchanged. Otherwise invalid text turns
     * red and triggers the shared toast, and valid text goes back to black.
     */
    public static void checkEduit(String id, EditText editText, Context context) {
        if (!TextUtils.isEmpty(id)) {
            boolean isNum = isDouble(id);
            if (!isNum) {
                editText.setTextColor(Color.parseColor("#FF6A6A"));
                showToast(context, "请输入正确的数字！");
            } else {
                editText.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public static boolean isInt(String source) {
        // Digits only; the * also lets the empty string match, so isInt("") is true.
        String pattern = "^[0-9]*$";
        return Pattern.compile(pattern).matcher(source).matches();
    }

    /**
     * 传入百分值获得百分比
     *
     * @param per 例如：77
     */
    public static double getPerByCase(String per) {
        // Divides the parsed number by 100, so "77" gives 0.77. Text that is not a number throws
        // NumberFormatException.
        return (Double.parseDouble(per) / 100);
    }


    /**
     * 传入百分值获得百分比
     *
     * @param per 例如：77%
     */
    public static double getPerFromNumber(String per) {
        // Uses the default locale's percent format, so "77%" gives 0.77; text it cannot parse
        // gives 0.
        NumberFormat nf = NumberFormat.getPercentInstance();
        Number number = null;
        try {
            number = nf.parse(per);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // number stays null when parsing failed above.
        return number == null ? 0 : number.doubleValue();
    }

    /**
     * 验证手机号规则
     */
    public static boolean isMobile(String src) {

        // Needs exactly 11 characters: a 1, one character from the bracket class, then nine
        // digits.
        String pattern = "^[1][3,4,5,8][0-9]{9}$";
        return Pattern.compile(pattern).matcher(src).matches();
    }

    /**
     * 左补0
     */
    public static String padWhitespaceLeft(String data, int num) {
        if (num == 0) {
            return data;
        }
        // With num=3 the format is "%1$03d", which renders 0 as "000", so ("12", 3) gives "00012".
        String s = String.format("%1$0" + num + "d", 0);
        s = s + data;
        return s;
    }

    /**
     * 右补0
     */
    public static String padWhitespaceRight(String data, int num) {
        if (num == 0) {
            return data;
        }
        // Same zero string, appended: ("12", 2) gives "1200".
        return data + String.format("%1$0" + num + "d", 0);
    }

    /**
     * 获得一个字符串的首字母（大写），首字符不是字母时返回#
     *
     * @param str 字符串
     */
    public static String getAlpha(String str) {
        if (str == null) {
            return "#";
        }
        // 防止空串
        if (str.trim().length() == 0) {
            return "#";
        }
        // 获得第一个字符
        char word = str.trim().substring(0, 1).charAt(0);
        // 验证是否字母
        String reg = "^[A-Za-z]+$";
        if (Pattern.compile(reg).matcher(word + "").matches()) {
            return (word + "").toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * 复制到粘贴板
     *
     * @param copyString 复制的字符串
     */
    public static void copy(String copyString, Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(copyString);
    }

    /**
     * 验证大陆手机号，传入手机号需大于2位数
     *
     * @param mobile 传入手机号
     */
    public static boolean isHD(String mobile) {
        // The digit count comes from the input, so only the first two characters are really
        // constrained. For "138" the pattern is ^[1][3,4,5,8][0-9]{1}$. Input shorter than 2
        // characters makes a negative count, which the regex compiler rejects.
        String reg = "^[1][3,4,5,8][0-9]{" + (mobile.length() - 2) + "}$";
        return Pattern.compile(reg).matcher(mobile).matches();
    }

    /**
     * 获取本地版本号
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the version name is null or empty; if the lookup throws, the error is
        // logged and the initial "" is returned.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // False when there is no active network or when any exception is thrown; otherwise
        // whatever isAvailable reports.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从px值转换为dp值，保证尺寸大小不变
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest value: 31 px at
        // density 2.0 gives 15.5 + 0.5 = 16 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @param context   上下文对象
     * @param resousrce 要提示的内容
     * @Description:显示一个提示框
     */
    public static void showToast(Context context, int resousrce) {
        // Reuses the one shared toast, so a quick second message replaces the first instead of
        // queuing behind it.
        if (toast == null) {
            toast = Toast.makeText(context, resousrce, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resousrce);
        }
        toast.show();
    }

    /**
     * @param context 上下文对象
     * @param text    要提示的内容
     * @Description:显示一个提示框
     */
    public static void showToast(Context context, String text) {

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 判断字符串是否有值，如果为null或者""，则返回false，如果有值，则返回true
     */
    public static boolean isNotEmpty(String string) {
        // Text made only of whitespace counts as empty, the same as null.
        if (string == null || string.trim().length() <= 0) {

            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断字符串是否无值（与isNotEmpty相反）如果为null或者""，则返回true，如果有值，则返回false
     */
    public static boolean isEmpty(String string) {
        // Exact inverse of isNotEmpty: null or whitespace-only text gives true.
        if (string == null || string.trim().length() == 0) {

            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns data's toString, or the fallback str only when data is null.
     */
    public static String getValue(Object data, String str) {
        if (data != null) {
            return data.toString();
        }
        return str;
    }

    /**
     * 判断Double数值是否为空/空返回 0
     */
    public static String getDouble(Double data) {
        // Null gives "0"; any other value uses Double.toString, so 5 gives "5.0".
        if (data == null) {
            return "0";
        }
        return data.toString();
    }

    /**
     * 获取存储路径，如不能写入，返回为null
     *
     * @param path 相对SDCARD路径
     */
    public static String getWritePathIgnoreError(final String path) {
        // Asks MultiCard for the write location and returns its file path; any exception is
        // printed and null is returned.
        try {
            return com.jalletec.wpn.util.MultiCard.getInstance().getWritePath(
                    path).getFilePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件写入路径，可以写入多张sd卡;多张SD卡路径由，隔开
     *
     * @param path 相对SDCARD路径，例如文件放在"/sdcard/test/",则path传递的值为"/test/"
     */
    public static String getWritePath(final String path) {
        return com.jalletec.wpn.util.MultiCard.getInstance().getWritePathIgnoreError(path);
    }

    /**
     * 获取可读文件，可以读取多张sd卡中的文件
     *
     * @param path 相对SDCARD路径，例如文件放在"/sdcard/test/",则path传递的值为"/test/"
     */
    public static String getReadPath(String path) {
        // Delegates to MultiCard, which searches the storage cards for the relative path.
        return com.jalletec.wpn.util.MultiCard.getInstance().getReadPath(path);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of px2dip with the same rounding: 10 dp at density 3.0 gives 30.5, which is cast
        // to 30 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断一个字符串是否是数字
     */
    public static boolean isNumStr(String str) {
        boolean isNum;
        try {
            // Accepts anything Double.parseDouble does, including "1e3", "NaN", "Infinity" and
            // surrounding spaces. A null argument throws and is caught, so it gives false.
            Double.parseDouble(str);
            isNum = true;
        } catch (Exception e) {
            isNum = false;
        }
        return isNum;

    }

	/*
     * 创建拨打电话的Intent
	 *
	 * @param context 上下文
	 * @param phone 电话号码
	 */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    }

    /**
     * 将异常写入文本- 需要存储读取权限
     */
    public static void writeExceptionToLog(String exception) {
        // Only forwards to AppLogController, which does the writing.
        AppLogController.writeExceptionToLog(exception);
    }

    /**
     * 获取指定位数的16进制字符串
     *
     * @param n 几位数
     */
    public static String randomHexStr(int n) {
        // Each loop step appends one random hex digit from 0 to f, and the result is upper-cased.
        // n=4 might give "A3F0", and n of zero or less gives "".
        StringBuffer sb = new StringBuffer();
        try {
            for (int i = 0; i < n; i++) {
                sb.append(Integer.toHexString(new Random().nextInt(16)));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            System.out.println("获取16进制字符串异常，返回默认...");
            return "00CCCC";
        }
    }

    /**
     * bigDecimal比较大小
     */
    public static int bigDecimalCompareTo(BigDecimal x, BigDecimal y) {

        // Returns negative, zero or positive. BigDecimal.compareTo ignores scale, so 1.0 and 1.00
        // compare as 0.
        return x.compareTo(y);
    }

    /**
     * 获取指定位数的随机数
     *
     * @param digit 几位数
     */
    public static Integer randomNumber(int digit) {
        // Joins digit random decimal digits and parses them. Leading zeros are dropped, so "042"
        // becomes 42. digit 0 gives an empty string, which Integer.valueOf rejects, and ten or
        // more digits can exceed the int range and throw.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digit; i++) {
            sb.append(new Random().nextInt(10));
        }
        return Integer.valueOf(sb.toString());
    }

    public static BigDecimal bigDecimalDivide(BigDecimal x, BigDecimal y) {
        // Null if either side is null. BigDecimal.divide with no scale throws ArithmeticException
        // when dividing by zero or when the quotient does not terminate, as with 1 divided by 3.
        return x == null || y == null ? null : x.divide(y);

    }

    /**
     * 根据属性名称获取对应的属性值
     *
     * @param obj       对象
     * @param fieldName 字段名
     */
    public static Object getFieldValueByFieldName(Object obj, String fieldName) {
        // Only fields declared on the object's own class are searched, not its superclasses.
        // setAccessible lets private fields be read. The result is null when fieldName is null,
        // when no field matches, or when access fails.
        Class<?> cla = obj.getClass();
        Field[] fields = cla.getDeclaredFields();
        Object value = null;
        try {
            for (Field field : fields) {
                String name = field.getName();
                if (fieldName != null) {
                    if (fieldName.equals(name)) {
                        field.setAccessible(true);
                        value = field.get(obj);
                        break;
                    }
                }

            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 获取double类型保留位数数值
     *
     * @param num   数值
     * @param digit 位数
     */
    public static Double getRoundingNum(Double num, int digit) {
        if (num == null) {
            return 0d;
        }
        Double num2 = null;
        try {
            // new BigDecimal(double) keeps the exact binary value, so 2.675 at 2 digits rounds to
            // 2.67, because the stored value is just below 2.675. NaN or infinity throws, the
            // catch swallows it, and null is returned.
            num2 = new BigDecimal(num)
                    .setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
        }
        return num2;
    }

    /**
     * 如果输入空，返回""，否则原数返回
     */
    public static String getEmpty(String str) {
        // Null becomes ""; any other string, including whitespace, is returned as is.
        return str == null ? "" : str;
    }
}
