/*
 * Sends chat messages to the player and carries a timer-driven queue that delivers one message per
 * second. queueChat rejects null and posts the message at once when the player's world has
 * field_72995_K false. The queue task removes and sends the head message, drops consecutive
 * repeats of it, and cancels the timer once the queue is empty. The saved compound is empty.
 */
package io.gallemex.RSMC.player;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class MessageManager extends BasicNBTData {
    private static final String KEY_MESSAGES = "Messages";

    private final long chatQueueTimerDelay = 0;
    private final long chatQueueTimerInterval = 1000;

    private RSMCPlayer mRsmcPlayer;
    private Queue<IChatComponent> mMessages = new LinkedList<>();
    private Timer mQueueTimer;
    private ChatQueueTimerTask mTimerTask = new ChatQueueTimerTask();

    public MessageManager(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;
    }

    private void startChatQueueTimer() {
        // A task that is already running blocks a second timer; otherwise a new Timer and task are
        // made, since a cancelled Timer cannot be scheduled again.
        if (mTimerTask.isRunning) return;

        mQueueTimer = new Timer();

        mTimerTask = new ChatQueueTimerTask();

        mQueueTimer.schedule(mTimerTask, chatQueueTimerDelay, chatQueueTimerInterval);
    }

    public void queueChat(String message) {
        queueChat(new ChatComponentText(message));
    }

    public void queueChat(IChatComponent message) {
        if (message == null) {
            throw new RuntimeException("Message cannot be null");
        }

        if (!mRsmcPlayer.getThePlayer().field_70170_p.field_72995_K) {
            mRsmcPlayer.getThePlayer().func_146105_b(message);
        }
    }

    private class ChatQueueTimerTask extends TimerTask {
        public boolean isRunning = false;

        @Override
        public void run() {
            isRunning = true;

            if (mMessages.size() > 0) {
                // With A, A, B queued, one run sends A and drops the second A; the next run sends
                // B, empties the queue and cancels the timer.
                IChatComponent message = mMessages.remove();

                mRsmcPlayer.getThePlayer().func_146105_b(message);

                // skip consecutive duplicates of the message just sent
                while(mMessages.peek() != null && mMessages.peek().equals(message)) {
                    mMessages.remove();
                }
            }

            if (mMessages.size() == 0) {
                mQueueTimer.cancel();

                isRunning = false;
            }
        }
    }

    @Override
    public String getName() {
        return "Messages";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {

    }

    @Override
    public NBTTagCompound getTag() {
        NBTTagCompound tag = new NBTTagCompound();
        return tag;
    }
}
