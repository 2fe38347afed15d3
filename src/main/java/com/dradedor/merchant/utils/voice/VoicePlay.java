package com.dradedor.merchant.utils.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dradedor.merchant.utils.WmcLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Speaks a received amount: a prefix clip ("success_wmc", "success_yun"), the amount read in
 * Chinese, then "元". Each clip is assets/voice/<name>.wav, played one after another.
 */
public class VoicePlay {

    private static final String[] DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /** Units inside a group of four digits: 个, 十, 百, 千. */
    private static final String[] UNITS = {null, "ten", "hundred", "thousand"};
    private static final long WAN = 10000L;
    private static final long YI = 100000000L;

    private Context mContext;

    private VoicePlay(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VoicePlay with(Context context) {
        return new VoicePlay(context);
    }

    /** Plays the clips of {@link #clips}; an amount that is not a number plays nothing. */
    public void play(String amount, String prefix) {
        List<String> clips = clips(amount, prefix);
        WmcLog.WMCLog("VoicePlay " + amount + " -> " + clips);
        playFrom(clips, 0);
    }

    /**
     * The clip names for an amount, e.g. "105.50" with "success_wmc" gives success_wmc 1 hundred 0
     * 5 dot 5 yuan. Empty when the amount is not a non-negative number.
     */
    public List<String> clips(String amount, String prefix) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(amount)) {
            return result;
        }
        BigDecimal value;
        long integer;
        try {
            value = new BigDecimal(amount.trim());
            integer = value.toBigInteger().longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return result;
        }
        if (value.signum() < 0) {
            return result;
        }
        if (!TextUtils.isEmpty(prefix)) {
            result.add(prefix);
        }
        List<String> number = readInteger(integer);
        // 一十 at the very start is read 十: 10 is 十, 100000 is 十万.
        if (number.size() > 1 && "1".equals(number.get(0)) && "ten".equals(number.get(1))) {
            number.remove(0);
        }
        result.addAll(number);

        String plain = value.toPlainString();
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            String decimals = plain.substring(dot + 1).replaceAll("0+$", "");
            if (decimals.length() > 0) {
                result.add("dot");
                for (int i = 0; i < decimals.length(); i++) {
                    result.add(DIGITS[decimals.charAt(i) - '0']);
                }
            }
        }
        result.add("yuan");
        return result;
    }

    /** Reads a whole number with 十/百/千/万/亿 and 零 for gaps; 0 is 零. */
    private static List<String> readInteger(long n) {
        List<String> out = new ArrayList<>();
        if (n == 0) {
            out.add("0");
        } else if (n >= YI) {
            out.addAll(readInteger(n / YI));
            out.add("hundred_million");
            long low = n % YI;
            if (low > 0) {
                if (low < YI / 10) {
                    out.add("0");
                }
                out.addAll(readInteger(low));
            }
        } else if (n >= WAN) {
            out.addAll(readInteger(n / WAN));
            out.add("ten_thousand");
            long low = n % WAN;
            if (low > 0) {
                if (low < WAN / 10) {
                    out.add("0");
                }
                out.addAll(readGroup((int) low));
            }
        } else {
            out.addAll(readGroup((int) n));
        }
        return out;
    }

    /** Reads 1..9999: 105 is 一百零五, 1010 is 一千零一十. */
    private static List<String> readGroup(int n) {
        List<String> out = new ArrayList<>();
        boolean started = false;
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int d = (n / (int) Math.pow(10, i)) % 10;
            if (d == 0) {
                zero = started;
                continue;
            }
            if (zero) {
                out.add("0");
                zero = false;
            }
            out.add(DIGITS[d]);
            if (UNITS[i] != null) {
                out.add(UNITS[i]);
            }
            started = true;
        }
        return out;
    }

    /** Plays clips[index], and from its completion the next one; a clip that fails is skipped. */
    private void playFrom(final List<String> clips, int index) {
        for (int i = index; i < clips.size(); i++) {
            final int next = i + 1;
            MediaPlayer player = new MediaPlayer();
            AssetFileDescriptor afd = null;
            try {
                afd = mContext.getAssets().openFd("voice/" + clips.get(i) + ".wav");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        playFrom(clips, next);
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.release();
                        playFrom(clips, next);
                        return true;
                    }
                });
                player.prepare();
                player.start();
                return;
            } catch (Exception e) {
                WmcLog.WMCLog("VoicePlay cannot play " + clips.get(i) + " " + e.toString());
                player.release();
            } finally {
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
