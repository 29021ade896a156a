/*
 * Turns each adLoadInfo entry of a c_2 result into a string-keyed map, with null strings replaced
 * by empty strings; a null result or list gives an empty list.
 */
package app.ads

import q6.c_2

object AdLoadInfoMapper
{
    fun toMaps(result: c_2?): List<Map<String, Any?>>
        = result?.adLoadInfo?.map { info ->
            mapOf(
                "mediationRit" to (info.mediationRit ?: ""),
                "adnName" to (info.adnName ?: ""),
                "adType" to (info.adType ?: ""),
                "errorCode" to info.errCode,
                "errorMessage" to (info.errMsg ?: "")
            )
          } ?: emptyList()
}
