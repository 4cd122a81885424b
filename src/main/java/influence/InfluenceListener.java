/*
 * Declares callbacks for received notifications, in-app messages shown or dismissed, and direct
 * opens from either, plus a getter for current Influence values.
 */
package influence;

import com.onesignal.session.internal.influence.Influence;

import java.util.List;

public interface InfluenceListener {
  void onNotificationReceived(String notificationId);
  void onInAppMessageDisplayed(String messageId);
  void onInAppMessageDismissed();
  void onDirectInfluenceFromNotification(String notificationId);
  void onDirectInfluenceFromIAM(String messageId);
  List<Influence> getInfluences();
}
