"""Writes the files the README names under "Files left out of the build" (one path a line, as
Ant exclude patterns): the build compiles every other file of src/main/java."""
import re
import sys

readme, target = sys.argv[1], sys.argv[2]
text = open(readme, encoding="utf-8").read()
section = text.split("## Files left out of the build", 1)[1].split("\n## ", 1)[0]
paths = re.findall(r"^- `([^`]+)`:", section, re.M)
open(target, "w").write("\n".join(paths) + "\n")
