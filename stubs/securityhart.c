/*
 * Stand-in for the native AES-CCM library that mesh.security.SecurityHART loads with
 * System.loadLibrary("") (the file lib.so). The original library can't be had; this JNI
 * replacement implements its two methods and hands the cryptography to OpenSSL's libcrypto:
 * AES-128 in CCM mode, 13-byte nonce (L = 2), 4-byte MIC (M = 4).
 *
 * Both calls are made as (headerLength, header, payloadLength, payload, key, nonce, mic):
 * the header is the additional authenticated data, the payload is encrypted or decrypted in
 * place, the MIC is written on encrypt and checked on decrypt. -1 means failure.
 */
#include <jni.h>
#include <openssl/evp.h>
#include <stdlib.h>
#include <string.h>

#define NONCE_LEN 13
#define MIC_LEN 4
#define KEY_LEN 16

static jint ccm(JNIEnv *env, int encrypt, jint aadLen, jbyteArray aadArr, jint len,
		jbyteArray payloadArr, jbyteArray keyArr, jbyteArray nonceArr, jbyteArray micArr)
{
	unsigned char aad[256], key[KEY_LEN], nonce[NONCE_LEN], mic[MIC_LEN];
	unsigned char *in, *out;
	int outLen, ok = 0;
	EVP_CIPHER_CTX *ctx;

	if (aadLen < 0 || aadLen > (jint)sizeof(aad) || len < 0
			|| (*env)->GetArrayLength(env, aadArr) < aadLen
			|| (*env)->GetArrayLength(env, payloadArr) < len
			|| (*env)->GetArrayLength(env, keyArr) < KEY_LEN
			|| (*env)->GetArrayLength(env, nonceArr) < NONCE_LEN
			|| (*env)->GetArrayLength(env, micArr) < MIC_LEN)
		return -1;
	(*env)->GetByteArrayRegion(env, aadArr, 0, aadLen, (jbyte *)aad);
	(*env)->GetByteArrayRegion(env, keyArr, 0, KEY_LEN, (jbyte *)key);
	(*env)->GetByteArrayRegion(env, nonceArr, 0, NONCE_LEN, (jbyte *)nonce);
	(*env)->GetByteArrayRegion(env, micArr, 0, MIC_LEN, (jbyte *)mic);
	in = malloc(len + 1);
	out = malloc(len + 1);
	ctx = EVP_CIPHER_CTX_new();
	if (in && out && ctx) {
		(*env)->GetByteArrayRegion(env, payloadArr, 0, len, (jbyte *)in);
		ok = EVP_CipherInit_ex(ctx, EVP_aes_128_ccm(), NULL, NULL, NULL, encrypt)
			&& EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_CCM_SET_IVLEN, NONCE_LEN, NULL)
			&& EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_CCM_SET_TAG, MIC_LEN, encrypt ? NULL : mic)
			&& EVP_CipherInit_ex(ctx, NULL, NULL, key, nonce, encrypt)
			&& EVP_CipherUpdate(ctx, NULL, &outLen, NULL, len)
			&& (aadLen == 0 || EVP_CipherUpdate(ctx, NULL, &outLen, aad, aadLen))
			&& EVP_CipherUpdate(ctx, out, &outLen, in, len) > 0;
		if (ok && encrypt)
			ok = EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_CCM_GET_TAG, MIC_LEN, mic);
	}
	if (ok) {
		(*env)->SetByteArrayRegion(env, payloadArr, 0, len, (jbyte *)out);
		if (encrypt)
			(*env)->SetByteArrayRegion(env, micArr, 0, MIC_LEN, (jbyte *)mic);
	}
	EVP_CIPHER_CTX_free(ctx);
	free(in);
	free(out);
	return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_mesh_security_SecurityHART_WirelessHARTEncypher(JNIEnv *env, jclass cls,
		jint aadLen, jbyteArray aad, jint len, jbyteArray payload, jbyteArray key,
		jbyteArray nonce, jbyteArray mic)
{
	return ccm(env, 1, aadLen, aad, len, payload, key, nonce, mic);
}

JNIEXPORT jint JNICALL Java_mesh_security_SecurityHART_WirelessHARTDecypher(JNIEnv *env, jclass cls,
		jint aadLen, jbyteArray aad, jint len, jbyteArray payload, jbyteArray key,
		jbyteArray nonce, jbyteArray mic)
{
	return ccm(env, 0, aadLen, aad, len, payload, key, nonce, mic);
}
