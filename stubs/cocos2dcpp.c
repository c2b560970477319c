/* Stand-in for the engine's native library libcocos2dcpp.so: empty, so that System.loadLibrary finds it. */
void cocos2dcpp_stand_in(void) {}
