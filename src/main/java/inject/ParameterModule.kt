package inject

import app.agreement.IntentHandlerView
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem

class ParameterModule(val view: IntentHandlerView, val paymentItem: PaymentItem?)
