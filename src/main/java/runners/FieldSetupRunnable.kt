package runners

/** The add-a-saved-bill form's one-line field setup (a field's label, tips and input in the form's first or second field row): the first commit's SinetTaskRunnable 14 under the name its caller uses. */
typealias FieldSetupRunnable = app.dispatch.SinetTaskRunnable
