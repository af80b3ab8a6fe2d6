# Plain stand-in audio for the music catalog stand-in: writes 1-second silent WAV files (8 kHz, mono, 16-bit PCM) into audio/.
import os
import wave

HERE = os.path.dirname(os.path.abspath(__file__))
NAMES = ["morning-walk", "city-lights", "slow-tide", "paper-planes", "night-drive"]

os.makedirs(os.path.join(HERE, "audio"), exist_ok=True)
for name in NAMES:
    with wave.open(os.path.join(HERE, "audio", name + ".wav"), "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(8000)
        out.writeframes(b"\x00\x00" * 8000)
