package tv.molotov.android.player.renderer

/**
 * MediaCodec component names; the secure ones decode DRM-protected video.
 */
object DecoderName {
    // AVC Decoder for secure mode (DRM)
    const val QCOM_AVC_SECURE = "OMX.qcom.video.decoder.avc.secure"
    const val INTEL_HW_H264_SECURE = "OMX.Intel.hw_vd.h264.secure"

    // Known AVC Decoders
    const val INTEL_AVC = "OMX.Intel.VideoDecoder.AVC"
    const val MARVELL_AVC = "OMX.Marvell.video_decoder.avc"
    const val GOOGLE_H264 = "OMX.google.h264.decoder"
}
