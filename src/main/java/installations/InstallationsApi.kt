package installations

typealias InstallationsApi = com.google.firebase.installations.FirebaseInstallationsApi
