/*
 * Behaves the same as DayViewShowTextTask: when run, it hands its stored text to showStatusToast.
 */
package com.renvofen.mmc;

final class DayViewShowTextTaskAlt implements Runnable {
  final DayView view;
  final String text;

  DayViewShowTextTaskAlt(DayView dayView, String text) {
    this.view = dayView;
    this.text = text;
  }

  @Override
  public final void run() {
    this.view.showStatusToast(this.text);
  }
}
