/*
 * Checks a user against service conditions through AppUtils; a null list is treated as empty.
 */
package conditions

import app.dispatch5.AppUtils
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceCondition

object ConditionMatcher {
    @JvmStatic fun matches(conditions: List<ServiceCondition>?, user: User): Boolean = AppUtils.matchesConditions(conditions ?: emptyList(), user)
}
