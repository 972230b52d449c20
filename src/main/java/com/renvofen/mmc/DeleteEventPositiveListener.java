/*
 * Handles the delete button of the scope dialog. For an event with a non-empty name it copies the
 * user's choice from pendingCount into the shared request as the mode and starts the delete task.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DeleteEventPositiveListener implements DialogInterface.OnClickListener
{
    private final DeleteEventClickListener clickListener;

    DeleteEventPositiveListener(final DeleteEventClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public final void onClick(final DialogInterface arg0, final int arg1) {

        if (this.clickListener.event.getName() != null) {
            if (!this.clickListener.event.getName().isEmpty()) {
                this.clickListener.fragment.drawerHelper.mode = this.clickListener.fragment.pendingCount;
                this.clickListener.fragment.drawerHelper.eventRef = this.clickListener.event;
                new DeleteEventTask(this.clickListener.fragment, (byte) 0).execute(this.clickListener.fragment.drawerHelper);
                return;
            }
            // A null or empty name only prints a message, and nothing is deleted.
            System.out.println("mid empty");
            return;
        }
        System.out.println("mid null");
    }
}
