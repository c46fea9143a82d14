/*
 * Stand-in for libmsaoaidsec, the native part of the MSA OAID SDK (device identifiers), which no registry
 * serves and which exists only as an Android (bionic) build. GyApplication.onCreate loads it with
 * System.loadLibrary("msaoaidsec"); this empty library, built for the machine the tests run on, lets that load
 * succeed. It provides no identifiers: the app's OaidFetcher answers an empty OAID.
 */
int msaoaidsec_stand_in(void) {
    return 0;
}
