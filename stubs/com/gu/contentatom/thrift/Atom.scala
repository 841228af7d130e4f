// Stand-in for the Atom model type of an outside library, which this project does not use.
// It knows only the field Story needs, 1 id, and keeps every other field as a passthrough blob,
// so an atom from elsewhere survives a read and a write unchanged.
package com.gu.contentatom.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct}
import org.apache.thrift.protocol.{TField, TProtocol, TProtocolException, TStruct, TType}

case class Atom(id: String, _passthroughFields: Map[Short, TFieldBlob] = Map.empty) extends ThriftStruct {
  def write(oprot: TProtocol): Unit = {
    if (id == null) throw new TProtocolException("Required field id cannot be null")
    oprot.writeStructBegin(Atom.Struct)
    oprot.writeFieldBegin(Atom.IdField)
    oprot.writeString(id)
    oprot.writeFieldEnd()
    _passthroughFields.values.foreach(_.write(oprot))
    oprot.writeFieldStop()
    oprot.writeStructEnd()
  }
}

object Atom {
  val Struct = new TStruct("Atom")
  val IdField = new TField("id", TType.STRING, 1)

  def decode(iprot: TProtocol): Atom = {
    var id: String = null
    val passthrough = Map.newBuilder[Short, TFieldBlob]
    iprot.readStructBegin()
    var field = iprot.readFieldBegin()
    while (field.`type` != TType.STOP) {
      if (field.id == 1 && field.`type` == TType.STRING) id = iprot.readString()
      else passthrough += (field.id -> TFieldBlob.read(field, iprot))
      iprot.readFieldEnd()
      field = iprot.readFieldBegin()
    }
    iprot.readStructEnd()
    if (id == null) throw new TProtocolException("Required field 'id' was not found in serialized data for struct Atom")
    Atom(id, passthrough.result())
  }

  def withoutPassthroughFields(original: Atom): Atom = Atom(original.id)
}
