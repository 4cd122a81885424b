package kh;

import app.biometric.ApiService;

/** The app's API as the coupon screens reach it (the repository's calls). */
public interface CardServiceApi extends ApiService {
}
