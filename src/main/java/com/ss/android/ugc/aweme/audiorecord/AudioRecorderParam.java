/*
 * Holds a voice-over's state in two serial forms. Gson writes the annotated fields as JSON, and
 * the Parcelable pair moves the whole object, takes included, through a Parcel. copyFrom and
 * hasChange let a page keep a working copy and ask whether it has drifted from the saved one.
 */
package com.ss.android.ugc.aweme.audiorecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Stack;

/**
 * The voice-over of an edit: the recorded audio file (audioUrl; extraUrl is the recorder's second file, kept with the
 * draft), the takes on the waveform (mStack), the voice volume and whether the video's original sound stays on.
 * audioRecordIndex is the editor track the recording is on while the edit page is open (negative: not on the editor).
 */
public final class AudioRecorderParam implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; any non-zero int becomes
     * needOriginalSound true. Changing the order on either side misreads every later field.
     */
    public static final Parcelable.Creator<AudioRecorderParam> CREATOR = new Parcelable.Creator<AudioRecorderParam>() {
        @Override
        public AudioRecorderParam createFromParcel(Parcel in) {
            AudioRecorderParam param = new AudioRecorderParam();
            param.audioUrl = in.readString();
            param.extraUrl = in.readString();
            param.voiceVolume = in.readFloat();
            param.needOriginalSound = in.readInt() != 0;
            param.audioRecordIndex = in.readInt();
            // The take count comes first. For example, a count of 2 is followed by two groups,
            // each an int x, an int y and a long time.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                param.mStack.add(new Point(in.readInt(), in.readInt(), in.readLong()));
            }
            return param;
        }

        @Override
        public AudioRecorderParam[] newArray(int size) {
            return new AudioRecorderParam[size];
        }
    };

    @SerializedName("audio_url")
    public String audioUrl = "";
    @SerializedName("extra_url")
    public String extraUrl = "";
    @SerializedName("voice_volume")
    public float voiceVolume = 1f;
    @SerializedName("need_original_sound")
    public boolean needOriginalSound = true;
    /** Only while the edit page has the track; not kept in drafts. */
    public transient int audioRecordIndex = -2;
    @SerializedName("stack")
    public Stack<Point> mStack = new Stack<>();

    /** A recording exists once a take was recorded into the audio file. */
    public boolean hasRecord() {
        return audioUrl != null && audioUrl.length() > 0 && !mStack.isEmpty();
    }

    /** Takes over other's values; the takes are copied into a stack of this param's own. */
    public void copyFrom(AudioRecorderParam other) {
        audioUrl = other.audioUrl;
        extraUrl = other.extraUrl;
        voiceVolume = other.voiceVolume;
        needOriginalSound = other.needOriginalSound;
        audioRecordIndex = other.audioRecordIndex;
        Stack<Point> stack = new Stack<>();
        stack.addAll(other.mStack);
        mStack = stack;
    }

    /** Whether the voice-over differs from other: another file, other takes, volume or original-sound switch. */
    public boolean hasChange(AudioRecorderParam other) {
        // extraUrl and audioRecordIndex are not compared. Stack.equals compares takes in order
        // using Point.equals, so equal-valued takes held in separate objects count as unchanged.
        return !equalStrings(audioUrl, other.audioUrl) || !mStack.equals(other.mStack)
                || voiceVolume != other.voiceVolume || needOriginalSound != other.needOriginalSound;
    }

    private static boolean equalStrings(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioUrl);
        dest.writeString(extraUrl);
        dest.writeFloat(voiceVolume);
        dest.writeInt(needOriginalSound ? 1 : 0);
        dest.writeInt(audioRecordIndex);
        dest.writeInt(mStack.size());
        // Iterates from the bottom of the stack to the top, the same order in which
        // createFromParcel adds the takes back, so the stack's order survives the round trip.
        for (Point point : mStack) {
            dest.writeInt(point.x);
            dest.writeInt(point.y);
            dest.writeLong(point.time);
        }
    }
}
