package contract

import app.agreement.EmptyStateView

/** The screen PaymentRecordPresenter fills with the user's payment records. */
interface PaymentRecordView : EmptyStateView
